/*
 * Sets up app-wide helpers once at process start, and reloads vehicle data whenever the device
 * configuration changes, showing a failure toast when the load callback receives a non-null value.
 */
package com.galsabex.vms

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import com.galsabex.vms.map.MapManager
import com.galsabex.vms.repository.VehicleRepository
import com.squareup.leakcanary.LeakCanary

import org.alvonor.kotlinx.toast
import org.alvonor.kotlinx.util.CrashHandler
import org.alvonor.kotlinx.util.Global

class VMSApplication: Application() {
    override fun onCreate() {
        super.onCreate()
        Global.init(this)
        CrashHandler.initialize(this)
        MapManager.initialize(this)
        // LeakCanary is installed only outside its own analyzer process, so the analysis process
        // does not install it again.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        VehicleRepository.loadVehicleData {
            if (it != null) {
                toast(R.string.text_load_vehs_failed)
            }
        }
    }
}
