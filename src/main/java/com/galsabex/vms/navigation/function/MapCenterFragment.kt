/*
 * Shows the map screen: it puts the map content from MapManager in a child container, sends the
 * positions of the selected vehicles to the map, and runs a distance-measuring (ranging) mode. The
 * ranging state lives in MapManager's observable flag. The menu action sets it, the done button
 * clears it, and an observer mirrors it into the ranging panel, while EventBus events update the
 * distance text. The fragment also reacts to map-selection and track events. It either starts the
 * chosen map's location intent or fetches today's track history and navigates to playback.
 */
package com.galsabex.vms.navigation.function

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.galsabex.libx.launchx
import com.galsabex.libx.observe
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.libx.transact
import com.galsabex.libx.util.EventBusUtils
import com.galsabex.vms.R
import com.galsabex.vms.bean.HisVehicle
import com.galsabex.vms.bean.Tick.Position
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.databinding.FragmentMapCenterBinding
import com.galsabex.vms.map.MapManager
import com.galsabex.vms.map.event.LocationEvent
import com.galsabex.vms.map.event.RangingEvent
import com.galsabex.vms.map.event.SelectMap
import com.galsabex.vms.map.event.StartRanging
import com.galsabex.vms.map.event.StopRanging
import com.galsabex.vms.map.event.ToTrackEvent
import com.galsabex.vms.navigation.global.MainFragmentDirections
import com.galsabex.vms.net.http.ApiErrorBean
import com.galsabex.vms.net.http.ApiResponseListBean
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.VehicleRepository
import com.galsabex.vms.ui.dialog.ProgressDialogFragment
import com.galsabex.vms.ui.dialog.SelectMapDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.alvonor.kotlinx.distanceDisplay
import org.alvonor.kotlinx.getDate
import androidx.navigation.Navigation
import java.util.Calendar

class MapCenterFragment : Fragment() {

    private lateinit var binding: FragmentMapCenterBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registration lasts from attach to detach, so the @Subscribe handlers below get events
        // for the fragment's whole attached life. The matching unregister is in onDetach.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentMapCenterBinding.inflate(inflater, container, false)

        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The current value is read directly so the panel is right at once. A null value counts as
        // not ranging.
        val isRanging = MapManager.isRanging().value ?: false
        requireView().findViewById<ConstraintLayout>(R.id.ranging_layout).visibility =
            if (isRanging) View.VISIBLE else View.GONE

        requireView().findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
            stopRanging()
            // The flag is cleared before the event is posted. stopRanging returns early when the
            // flag is already false, but the event is posted either way.
            EventBusUtils.postIf(StopRanging)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setup menu items
        setHasOptionsMenu(true)

        // setup title
        setTitle(R.string.menu_map)

        // replace map managed content
        childFragmentManager.transact {
            // Replaces whatever is in map_content with the map content, tagged "Map".
            replace(R.id.map_content, MapManager.getMapContent(), "Map")
        }

        // The coroutine picks the positions of selected vehicles and posts them to the map as one
        // LocationEvent.
        launchx {
            // A null savedVehicles stays null through ?. and is treated like an empty selection
            // below.
            val vehicles: List<Vehicle>? = VehicleRepository.savedVehicles
                ?.filter {
                    it.isSelected
                }

            if (vehicles.isNullOrEmpty()) {
                // The toast is launched on Dispatchers.Main, so it runs on the main thread
                // whatever dispatcher launchx uses.
                this.launch(Dispatchers.Main) {
                    this@MapCenterFragment.toast(R.string.tips_no_vehicle_selected)
                }
                return@launchx
            }

            // Positions are matched to vehicles by IP address. With selected vehicles at ips A and
            // B, only positions whose addressIp is A or B are kept.
            val ips = vehicles.map {
                it.ipaddress
            }

            val positions: List<Position> =
                VehicleRepository.savedPositions.filter {
                    ips.contains(it.addressIp)
                }

            positions.forEach {
                // The name is looked up by vehID and is null when no vehicle matches. filter keeps
                // the same Position objects, so the stored positions get the name too.
                it.vehicleName = VehicleRepository.getVehById(it.vehID)?.name
            }

            EventBusUtils.postIf(LocationEvent(positions))
        }

        // The observer is tied to the view lifecycle. A true value shows the panel and resets the
        // prompt text. A false value hides the panel and leaves the text as it is.
        MapManager.isRanging().observe(viewLifecycleOwner) {
            requireView().findViewById<ConstraintLayout>(R.id.ranging_layout).visibility =
                if (it) View.VISIBLE else View.GONE

            if (it) {
                requireView().findViewById<AppCompatTextView>(R.id.total_distance)
                    .setText(R.string.text_start_ranging)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_map, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_ranging -> {
                startRanging()
            }
        }

        // Ranging is handled, but the returned result still comes from the base implementation.
        return super.onOptionsItemSelected(item)
    }

    private fun startRanging() {
        // The flag is written only on a false-to-true change, so repeated menu taps don't set it
        // again.
        val isRanging = MapManager.isRanging().value ?: false
        if (isRanging) {
            return
        }

        MapManager.isRanging().value = true
    }

    private fun stopRanging() {
        val isRanging = MapManager.isRanging().value ?: false
        if (!isRanging) {
            return
        }

        MapManager.isRanging().value = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRangingStart(event: StartRanging) {

        // After ranging starts, the prompt asks the user to keep clicking on the map.
        requireView().findViewById<AppCompatTextView>(R.id.total_distance)
            .setText(R.string.text_continue_click_map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRanging(event: RangingEvent) {

        // Shows the running total formatted by distanceDisplay for the current context.
        requireView().findViewById<AppCompatTextView>(R.id.total_distance).text =
            event.total.distanceDisplay(requireContext())

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectMap(event: SelectMap) {

        val maps = event.maps;
        // Cancel is appended after the map names. With two maps the labels are [m0, m1, Cancel],
        // so pos 2 fails pos < maps.size and nothing happens.
        SelectMapDialog.show(
            childFragmentManager,
            *(maps.map { it.name }
                .toTypedArray() + getString(android.R.string.cancel))
        ).setOnItemClickListener { pos, _ ->
            if (pos < maps.size) {
                val intent: Intent = maps[pos].getLocationIntent(
                    event.destination.latitude,
                    event.destination.longitude
                )
                // Adds FLAG_ACTIVITY_NEW_TASK to the location intent before it is started.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                requireContext().startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toTrack(event: ToTrackEvent) {

        val vehicle = VehicleRepository.getVehById(event.position.vehID)

        vehicle?.let {
            // The window covers today up to now. If it is 14:30:15, endTime is 14:30:15 and
            // startTime is 00:00:01 on the same day.
            val cal = Calendar.getInstance()
            val endTime = cal.time
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 1
            val startTime = cal.time

            // The progress dialog is shown before the request, and both callback paths dismiss it.
            ProgressDialogFragment.show(childFragmentManager)
            VehicleRepository.getTracks(vehicle,
                startTime,
                endTime,
                object : DataListCallback<HisVehicle> {
                    override fun onResult(result: ApiResponseListBean<HisVehicle>) {
                        ProgressDialogFragment.dismiss()
                        if (result.isEmpty()) {
                            this@MapCenterFragment.toast(R.string.tips_no_data)
                        } else {
                            val histories = result.data
                            // Sorts the list in place by the time string parsed with the pattern
                            // below. The sort is skipped for a single entry.
                            if (histories.size > 1) {
                                histories.sortBy {
                                    it.time.getDate("yyyy/MM/dd HH:mm:ss")
                                }
                            }
                            val controller = Navigation.findNavController(
                                requireActivity(),
                                R.id.nav_host
                            )
                            // The playback destination gets the vehicle name under "vehicle" and
                            // the history list under "histories".
                            val bundle = bundleOf(
                                "vehicle" to vehicle.name,
                                "histories" to result.data
                            )
                            // Navigates by the raw action id of toPlayback with this hand-built
                            // bundle.
                            controller.navigate(MainFragmentDirections.toPlayback().actionId, bundle)
                        }
                    }

                    override fun onError(error: ApiErrorBean) {
                        ProgressDialogFragment.dismiss()
                        // Shows the error text from the API as a toast.
                        this@MapCenterFragment.toast(error.err)
                    }
                })
        }
    }
}
