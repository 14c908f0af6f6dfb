/*
 * Shows vehicle positions on a Google map and lets the user measure distances by tapping it.
 * Vehicle lists and position updates arrive as EventBus events while the fragment is attached. The
 * full list is stored in locations and drawn once both the list and the loaded map are present,
 * whichever comes last. Each vehicle gets a rotated car marker plus a separate text label marker,
 * and later updates move both in place. Tapping a car opens a bottom popup whose rows refresh live
 * while it is open, and tapping the map while ranging builds a red path whose running length is
 * posted on the bus.
 */
package com.galsabex.vms.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.galsabex.libx.toast
import com.galsabex.libx.util.EventBusUtils
import com.galsabex.vms.bean.Tick
import com.galsabex.vms.map.databinding.WindowVehInfoBinding
import com.galsabex.vms.map.event.LocationEvent
import com.galsabex.vms.map.event.PositionEvent
import com.galsabex.vms.map.event.RangingEvent
import com.galsabex.vms.map.event.SelectMap
import com.galsabex.vms.map.event.StartRanging
import com.galsabex.vms.map.event.StopRanging
import com.galsabex.vms.map.event.ToTrackEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.alvonor.kotlinx.globalContext
import org.alvonor.kotlinx.keyAt
import org.alvonor.kotlinx.util.GPSUtils

class MapFragment : BaseMapFragment() {

    /**
     * Running length of the ranging path, summed from MapUtils.getGoogleDistance segments; only
     * stopRanging resets it.
     */
    private var totalDistance = 0
    /**
     * Last vehicle list received, kept so that a list arriving before the map finishes loading can
     * still be drawn by the loaded callback.
     */
    private val locations: ArrayList<Tick.Position> = arrayListOf()
    /**
     * First tapped ranging point; whether it exists decides if a tap starts a path or extends it.
     */
    private var startCircle: Marker? = null
    /**
     * Latest ranging point after the first; one marker that is moved on each further tap instead
     * of adding a new marker per tap.
     */
    private var endCircle: Marker? = null
    /**
     * Car marker per vehicle, also searched in reverse to find which vehicle a tapped marker
     * belongs to.
     */
    private val savedMarkers by lazy { hashMapOf<Tick.Position, Marker>() }
    /**
     * Segments drawn while ranging, kept so they can all be removed together.
     */
    private val lines by lazy { arrayListOf<Polyline>() }
    /**
     * Name labels keyed by addressIp rather than by position object, so each vehicle keeps a
     * single label.
     */
    private val labelMarkers by lazy { hashMapOf<String, Marker>() }

    /**
     * Set by the map loaded callback; until then incoming lists are only stored.
     */
    private var mapLoaded = false
    /**
     * Vehicle whose popup is open; compared by addressIp to decide which updates refresh the
     * popup.
     */
    private var mShowingPosition: Tick.Position? = null

    /**
     * The popup's backing list and adapter, set by createInfoView and cleared on dismiss, so live
     * updates can edit them in place.
     */
    private var mShowingItems: ArrayList<VehInfoItem>? = null
    private var mShowingAdapter: VehInfoAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered from attach to detach, so events posted before the map is ready are still
        // captured in locations.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun onMapLoaded(map: GoogleMap) {

        //禁用地图的方向手势
        map.uiSettings.run {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }

        //点击地图
        map.setOnMapClickListener {
            // A null ranging state counts as not ranging, so the tap is ignored.
            val isRanging = MapManager.isRanging().value ?: false
            if (isRanging) {
                addRangingPoint(it)
            }
        }

        //地图加载完成, 初始化坐标
        map.setOnMapLoadedCallback {
            // If the vehicle list came first it is drawn here; otherwise onInitLocations draws it
            // when it arrives.
            mapLoaded = true
            if (locations.isNotEmpty()) {
                initLocations(map, locations) //初始化车辆到地图上
            }
        }

        //点击maker
        map.setOnMarkerClickListener { marker ->
            val pos = savedMarkers.keyAt(marker)
            if (null != pos) {
                val view = createInfoView(pos)
                val window = PopupWindow(requireContext()).apply {
                    // Dismissing clears the showing state so later position events stop refilling
                    // a list that is no longer on screen.
                    setOnDismissListener {
                        mShowingPosition = null
                        mShowingItems = null
                        mShowingAdapter = null
                    } //清空正在显示的item
                    width = resources.displayMetrics.widthPixels
                    contentView = view
                    isOutsideTouchable = true
                }
                window.showAtLocation(this@MapFragment.view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                // Set after createInfoView, which has already stored the items and adapter for the
                // live refresh.
                mShowingPosition = pos
                // Returning true consumes the click so the map's default marker behaviour does not
                // also run; markers not in savedMarkers, such as labels and ranging points, return
                // false.
                true
            } else {
                false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInitLocations(event: LocationEvent) {
        // The stored list is replaced as a whole by each event.
        locations.clear()
        locations.addAll(event.locations)
        // An empty list is skipped because initLocations reads the first element.
        if (mapLoaded && locations.isNotEmpty()) {
            initLocations(map, locations)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRangingStop(@Suppress("UNUSED_PARAMETER") event: StopRanging) {
        stopRanging()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPositionsChanged(event: PositionEvent) {
        for (pos in event.positions) {
            // gps[0] is used as latitude and gps[1] as longitude, the same conversion
            // initLocations uses.
            val gps = GPSUtils.gps84_2_Gcj02(pos.latitude, pos.longitude)
            val newLatLng = LatLng(gps[0], gps[1])
            // Markers are looked up with the incoming position as key, so only a position matching
            // a saved key moves a marker.
            savedMarkers[pos]?.run {
                position = newLatLng
                // The icon is turned by angle minus 90 degrees; for example an angle of 90 gives
                // rotation 0.
                rotation = pos.angle - 90f
            }
            labelMarkers[pos.addressIp]?.run {
                position = newLatLng
            }

            //更新location
            locations.run {
                val index = indexOf(pos)
                // Keeps locations current for a later redraw; positions not already in the list
                // are not added.
                if (index >= 0) this[index] = pos
            }

            //window在显时, 实时更新
            if (pos.addressIp == mShowingPosition?.addressIp) {
                // The list is refilled in place because the adapter holds this same list; swapping
                // in a new list would leave the adapter showing old rows.
                mShowingItems?.run {
                    clear()
                    addAll(getVehInfItems(pos))
                }
                mShowingAdapter?.notifyDataSetChanged()
            }
        }

    }

    private fun stopRanging() {
        // Clears the path so the next map tap places a fresh start point.
        totalDistance = 0
        startCircle?.remove()
        startCircle = null
        endCircle?.remove()
        endCircle = null
        for (line in lines) {
            line.remove()
        }
        lines.clear()
    }

    private fun initLocations(map: GoogleMap, locations: List<Tick.Position>) {
        // Callers only pass a non-empty list; the camera centres on the first vehicle at zoom 8.
        val firstPos = locations[0]
        val gcj = GPSUtils.gps84_2_Gcj02(firstPos.latitude, firstPos.longitude)
        val latLng = LatLng(gcj[0], gcj[1])
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8f))
        for (pos in locations) {
            var marker = savedMarkers[pos]
            val gps = GPSUtils.gps84_2_Gcj02(pos.latitude, pos.longitude)
            val newLatLng = LatLng(gps[0], gps[1])

            //marker已存, 则重新定位
            if (null != marker) {
                marker.position = newLatLng
            } else {
                marker = map.addMarker(
                    MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car))
                        .position(newLatLng)
                        .title(pos.addressIp)
                        .anchor(0.5f, 0.5f)
                )
                // Stored so later updates and marker taps can find it.
                savedMarkers[pos] = marker
            }
            // Applied to both new and reused markers.
            marker.rotation = pos.angle - 90f

            //label marker
            labelMarkers[pos.addressIp]?.run {
                position = newLatLng
            } ?: run {
                labelMarkers[pos.addressIp] = addTextMarker(pos.vehicleName, newLatLng)
            }
        }
    }

    /**
     * Renders the text to a bitmap by measuring, laying out and drawing a TextView that is never
     * attached, then adds it anchored at its top centre so the label hangs below the point. The 20
     * dp top padding, for example 40 px at density 2, spaces it from the car icon.
     */
    private fun addTextMarker(text: String?, latLng: LatLng): Marker {
        //获取屏幕宽高
        val metrics = DisplayMetrics()
        requireActivity().windowManager.apply { defaultDisplay.getMetrics(metrics) }

        //在此写布局
        val labelView = TextView(requireContext())
        text?.let { labelView.text = it }
        labelView.setPadding(0, (20 * globalContext.resources.displayMetrics.density).toInt(), 0, 0)

        //显式测量和布局
        labelView.measure(metrics.widthPixels, metrics.heightPixels)
        // A detached view has no size until it is laid out by hand, so without this it would draw
        // nothing.
        labelView.layout(0, 0, labelView.measuredWidth, labelView.measuredHeight)

        //将View转化为bitmap对象，通过传入的bitmap构建canvas画布
        val bitmap = Bitmap.createBitmap(labelView.measuredWidth, labelView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        //把需要显示的内容转化成bitmap
        labelView.draw(canvas)

        return map.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0f)
        )
    }

    /**
     * The first tap places the start marker and posts StartRanging; the second places the end
     * marker; each later tap moves the end marker forward. Every tap after the first adds a red
     * segment from the previous point, so taps A, B, C give a total of d(A,B) plus d(B,C).
     */
    private fun addRangingPoint(latLng: LatLng) {
        if (startCircle == null) {
            startCircle = map.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location))
            )
            EventBusUtils.postIf(StartRanging)
        } else {
            if (endCircle == null) {
                endCircle = map.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location))
                )

                //累计距离
                totalDistance += MapUtils.getGoogleDistance(startCircle!!.position, latLng)

                //连接line
                map.addPolyline(
                    PolylineOptions().add(
                        startCircle!!.position, latLng
                    ).color(Color.RED)
                ).run {
                    lines.add(this)
                }
            } else {
                // The previous end is read before the marker moves, since both the segment and the
                // distance need it.
                val lastPos = endCircle!!.position

                endCircle!!.position = latLng
                totalDistance += MapUtils.getGoogleDistance(lastPos, latLng)

                //连接line
                map.addPolyline(
                    PolylineOptions().add(
                        lastPos, latLng
                    ).color(Color.RED)
                ).run {
                    lines.add(this)
                }
            }
            // Posted for the second and every later tap, carrying the cumulative total.
            EventBusUtils.postIf(RangingEvent(totalDistance))
        }
    }

    /**
     * Builds the popup content and records its list and adapter in the showing fields, which
     * onPositionsChanged then refreshes.
     */
    private fun createInfoView(position: Tick.Position): View {
        val binding = WindowVehInfoBinding.inflate(ContextCompat.getSystemService(requireContext(), LayoutInflater::class.java)!!)
        binding.width = resources.displayMetrics.widthPixels
        with(binding) {
            val items = getVehInfItems(position)
            val adapter = VehInfoAdapter(requireContext(), items)
            mShowingItems = items
            mShowingAdapter = adapter
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            btnTrack.setOnClickListener {
                val installedMaps = MapAppInfo.getInstalledMaps(requireContext())
                // With no map apps found, a toast is shown and no event is posted.
                if (installedMaps.isEmpty()) {
                    toast(R.string.tips_no_maps)
                    return@setOnClickListener
                }
                EventBusUtils.postIf(SelectMap(installedMaps, position))
            }
            // Playback posts a ToTrackEvent for this vehicle.
            btnPlayback.setOnClickListener { EventBusUtils.postIf(ToTrackEvent(position)) }

        }
        return binding.root
    }

    /**
     * Rows follow the order of the veh_info_titles array, whose first five entries are read; speed
     * is formatted through format_speed_km_h.
     */
    private fun getVehInfItems(position: Tick.Position): ArrayList<VehInfoItem> {
        val titles = resources.getStringArray(R.array.veh_info_titles)
        val items = arrayListOf<VehInfoItem>()
        items.add(VehInfoItem(titles[0], position.vehID.toString()))
        items.add(VehInfoItem(titles[1], position.vehicleName))
        items.add(VehInfoItem(titles[2], getString(R.string.format_speed_km_h, position.velocity)))
        items.add(VehInfoItem(titles[3], position.receiveTime))
        items.add(VehInfoItem(titles[4], position.component))
        return items
    }
}
