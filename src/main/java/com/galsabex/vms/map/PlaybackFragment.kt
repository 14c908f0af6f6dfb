/*
 * Replays a vehicle's recorded positions on a Google map. Once the map loads, the histories passed
 * in the arguments are drawn as red polylines, split wherever newTrack finds a large gap, and the
 * camera centres on the first point. Playback follows playFlag in a PlayTrackModel shared through
 * the parent fragment. At 2, a chain of coroutine steps starts: each moves a car marker to the
 * next point, reports it through setCurrentInfo and schedules the next step while the flag stays
 * 2. At 0, the chain is cancelled and rewound.
 */
package com.galsabex.vms.map

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.galsabex.libx.launchx
import com.galsabex.libx.observe
import com.galsabex.libx.toast
import com.galsabex.vms.bean.HisVehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.alvonor.kotlinx.getDate
import org.alvonor.kotlinx.globalContext
import org.alvonor.kotlinx.logi
import org.alvonor.kotlinx.loge
import org.alvonor.kotlinx.minus
import org.alvonor.kotlinx.util.GPSUtils

/**
 * 轨迹回放相关服务
 */
class PlaybackFragment : BaseMapFragment() {
    companion object {
        /**
         * Delay between steps at speed 1; each step waits BASE_STEP_DELAY_MS divided by playSpeed,
         * so speed 2 gives 250 ms and speed 3 gives 166 ms after integer division.
         */
        private const val BASE_STEP_DELAY_MS = 500
    }

    /**
     * Scoped to the parent fragment, so playFlag, playSpeed and the map-ready and current-info
     * values are shared with others using that owner.
     */
    private val ptModel by viewModels<PlayTrackModel>({ requireParentFragment() })

    //轨迹历史记录
    private var histories: ArrayList<HisVehicle>? = null

    //车辆轨迹标记
    private var trackMarker: Marker? = null

    //轨迹协程工作
    private var trackJob: Job? = null

    //历史记录索引
    private var hIndex = -1

    //暂停前是否正在回放
    private var playingOnPause = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the arguments hold no "histories" list, this stays null: nothing is drawn, and the
        // first play step logs an error and sets the flag back to 0.
        histories = requireArguments().getParcelableArrayList<HisVehicle>("histories")

        // 播放状态：0 停止，1 暂停，2 播放
        ptModel.playFlag.observe(this) {
            logi("Play state change: $it")
            // State 1 (pause) needs no action here: the running step finishes its point and
            // schedules no next one unless the state is still 2. A step still pending then goes on
            // by itself, so playing again starts no second chain.
            when (it) {
                0 -> {
                    stopPlayTrack()
                }
                2 -> {
                    // hIndex is kept on pause, so playing again continues from the point after the
                    // last one shown; only state 0 rewinds it.
                    if (trackJob?.isActive != true) playNextHistory()
                }
            }
        }
    }

    override fun onMapLoaded(map: GoogleMap) {
        //禁止旋转和倾斜操作
        map.uiSettings.apply {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }
        // Drawing waits for the map to finish loading, and setMapReady(true) is reported
        // afterwards even when there are no histories.
        map.setOnMapLoadedCallback {
            histories?.let { h ->
                //以第一个点为地图中心
                h.firstOrNull()?.let { f ->
                    val gcj = GPSUtils.gps84_2_Gcj02(f.latitude, f.longitude)
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(gcj[0], gcj[1]),
                            17f
                        )
                    )
                }
                //绘制轨迹路线
                var pre: HisVehicle? = null
                var tracks: ArrayList<LatLng>? = null
                val trackList = ArrayList<ArrayList<LatLng>>()
                // Each point goes into the current segment; when newTrack returns true a fresh
                // list is started and added to trackList, so the first point always opens one.
                h.forEach {
                    val newTrack = newTrack(pre, it)

                    if (newTrack) {
                        tracks = ArrayList()
                        trackList.add(tracks!!)
                    }

                    tracks?.let { tr ->
                        val gcj = GPSUtils.gps84_2_Gcj02(it.latitude, it.longitude)
                        tr.add(LatLng(gcj[0], gcj[1]))
                    }

                    pre = it
                }
                trackList.forEach {
                    if (it.size > 1)
                        map.addPolyline(
                            PolylineOptions().width(
                                (4 * globalContext.resources.displayMetrics.density).toInt().toFloat()
                            ).color(Color.RED).add(*it.toTypedArray())
                        )
                }
            }
            ptModel.setMapReady(true)
        }
    }

    /**
     * Decides whether current starts a new segment: false only when the timestamp difference is at
     * most 1000*60*30 and the MapUtils distance is at most 50000. For example, a time gap of
     * 600000 with distance 2000 stays joined, while a gap of 2400000 breaks the line whatever the
     * distance.
     */
    private fun newTrack(pre: HisVehicle?, current: HisVehicle?): Boolean {
        //间隔前后位置的时间和距离同时满足指定条件时绘制上次位置到本次位置的轨迹路线
        if (pre == null) return true
        var time: Long = current!!.time!!.getDate("yyyy/MM/dd HH:mm:ss") - pre.time!!.getDate(
            "yyyy/MM/dd HH:mm:ss"
        )
        time = Math.abs(time)
        if (time <= 1000 * 60 * 30) {
            val preGcj = GPSUtils.gps84_2_Gcj02(pre.latitude, pre.longitude)
            val preLatLng =
                LatLng(preGcj[0], preGcj[1])
            val gcj =
                GPSUtils.gps84_2_Gcj02(current.latitude, current.longitude)
            val distance = MapUtils.getGoogleDistance(
                preLatLng,
                LatLng(gcj[0], gcj[1])
            )
            if (distance <= 50000) {
                return false
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Restoring state 2 fires the playFlag observer, which restarts the step chain if none is
        // pending.
        if (playingOnPause) {
            ptModel.setPlayFlag(2)
        }
        playingOnPause = false
    }

    override fun onPause() {
        // Only an active playback is turned into a pause and remembered; a stopped or already
        // paused one is left as is.
        if ((ptModel.playFlag.value ?: 0) == 2) {
            playingOnPause = true
            ptModel.setPlayFlag(1)
        }
        super.onPause()
    }

    override fun onDestroy() {
        // State 0 reaches the observer, which cancels any pending step.
        ptModel.setPlayFlag(0)
        super.onDestroy()
    }

    /**
     * 方法描述：轨迹回放播放下一个坐标点
     */
    private fun playNextHistory(delayed: Long = 0) {
        // Advanced before the step runs, so the first call after a stop moves from -1 to index 0.
        hIndex++
        trackJob = launchx(Dispatchers.Main) {
            delay(delayed)
            histories.let { tr ->
                if (tr == null || tr.isEmpty()) {
                    loge("没有轨迹数据！")
                    ptModel.setPlayFlag(0)
                    return@let
                }

                // Past the last point: state 0 makes the observer call stopPlayTrack, which
                // rewinds hIndex to -1 for the next play.
                if (hIndex >= tr.size) {
                    toast(R.string.tips_play_complete)

                    ptModel.setPlayFlag(0)
                    return@let
                }

                tr[hIndex].let { d ->
                    //更新位置坐标描述等信息
                    ptModel.setCurrentInfo(d)

                    //移动小车
                    val gcj = GPSUtils.gps84_2_Gcj02(d.latitude, d.longitude)
                    val latLng =
                        LatLng(gcj[0], gcj[1])
                    //判断位置是否还在地图可是范围内
                    map.let { map ->
                        val visibleRegion = map.projection.visibleRegion
                        // The camera follows only when the point leaves the visible region, not on
                        // every step.
                        if (!visibleRegion.latLngBounds.contains(latLng)) {
                            //当前位置不在可视范围内，重新移动地图位置至当前位置
                            map.moveCamera(
                                CameraUpdateFactory.newLatLng(
                                    latLng
                                )
                            )
                        }
                    }

                    if (trackMarker == null) {
                        trackMarker = map.addMarker(
                            MarkerOptions()
                                .position(latLng)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(
                                        R.mipmap.ic_car
                                    )
                                )
                                .anchor(0.5f, 0.5f)
                        )

                    } else {
                        trackMarker?.position = latLng
                    }
                    // Rotation is the recorded angle minus 90, e.g. an angle of 90 gives rotation
                    // 0.
                    trackMarker?.rotation = d.angle - 90f

                    //仍在播放时继续下一个点
                    if ((ptModel.playFlag.value ?: 0) == 2) {
                        // With a null playSpeed the divisor defaults to 1, giving the full 500 ms.
                        playNextHistory((BASE_STEP_DELAY_MS / (ptModel.playSpeed.value ?: 1)).toLong())
                    }
                }
            }
        }
    }

    /**
     * 方法描述：停止轨迹回放服务
     */
    private fun stopPlayTrack() {
        // Cancels a step still waiting in its delay so no further point is shown.
        trackJob?.cancel()
        hIndex = -1
    }
}
