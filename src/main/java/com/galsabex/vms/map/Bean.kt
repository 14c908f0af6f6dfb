/*
 * Adds googleLatLng to HisVehicle and Tick.Position, passing their coordinates through
 * GPSUtils.gps84_2_Gcj02 and using element 0 as latitude and element 1 as longitude.
 */
package com.galsabex.vms.map

import com.google.android.gms.maps.model.LatLng
import com.galsabex.vms.bean.HisVehicle
import com.galsabex.vms.bean.Tick
import org.alvonor.kotlinx.util.GPSUtils

val HisVehicle.googleLatLng: LatLng
    get() {
        val ll = GPSUtils.gps84_2_Gcj02(latitude, longitude)
        return LatLng(ll[0], ll[1])
    }

val Tick.Position.googleLatLng: LatLng
    get() {
        val ll = GPSUtils.gps84_2_Gcj02(latitude, longitude)
        return LatLng(ll[0], ll[1])
    }
