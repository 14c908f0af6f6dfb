/*
 * Hosts the main screen, asks for storage permission and reacts to SocketClient messages. Location
 * and blind messages both start a position lookup by the message's date, which is posted as a
 * PositionEvent when it yields a result; location messages also mark the sending vehicle online. A
 * ten-minute job clears those flags, so vehicles that stop sending drop offline.
 */
package com.galsabex.vms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.galsabex.libx.launchx
import com.galsabex.libx.util.EventBusUtils
import com.galsabex.vms.bean.online
import com.galsabex.vms.map.event.PositionEvent
import com.galsabex.vms.net.ApiConfig
import com.galsabex.vms.net.tcp.SocketClient
import com.galsabex.vms.net.tcp.msg.BlindMessage
import com.galsabex.vms.net.tcp.msg.LocationMessage
import com.galsabex.vms.repository.VehicleRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import org.alvonor.kotlinx.logi
import org.alvonor.kotlinx.toast

class VMSMainActivity : AppCompatActivity() {

    /**
     * Kept so onDestroy can unregister exactly the callback added in onCreate.
     */
    private lateinit var dataCallback: SocketClient.DataCallback
    private var offlineJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vms_main)

        globalPermissionsWithPermissionCheck()

        handleOffline()
        dataCallback = SocketClient.addDataCallback {
            when (it) {
                is LocationMessage -> {
                    // Vehicles are matched on ipaddress against the message ip; with no match or
                    // no saved list, vehicle stays null and the online update is skipped.
                    val vehicle = VehicleRepository.savedVehicles?.find { veh ->
                        veh.ipaddress == it.ip
                    }
                    logi("received: $it")
                    vehicle?.apply { online(true) }
                    // Only location messages that carry a location start a lookup, keyed by that
                    // location's date time value.
                    it.location?.let { l -> positionEventIf(l.date.time) }
                }

                is BlindMessage -> {
                    positionEventIf(it.location.date.time)
                }
            }
        }
    }

    // Every ten minutes, marks all vehicles still flagged online as offline, then reschedules itself.
    private fun handleOffline() {
        offlineJob = launchx {
            delay(10 * 60 * 1000)
            for (veh in VehicleRepository.savedVehicles?.filter { it.isOnline } ?: emptyList()) {
                veh.online(false)
            }
            // Each run launches a fresh job and stores it in offlineJob, so onDestroy always
            // cancels the pending run rather than one that already finished.
            handleOffline()
        }
    }

    private fun positionEventIf(time: Long) {
        VehicleRepository.loadPositionsByTicks(time) {
            if (it != null) {
                EventBusUtils.postIf(PositionEvent(it))
            }
        }
    }

    fun globalPermissions() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes to the dispatcher's two-argument overload, which handles the storage request
        // code.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun onGlobalPermissionsDenied() {
        toast("请允许写入sdcard权限")
        onBackPressed()
    }

    override fun onDestroy() {
        offlineJob?.cancel()
        SocketClient.removeDataCallback(dataCallback)
        SocketClient.disconnect()
        ApiConfig.clear()
        super.onDestroy()
    }
}
