package com.galsabex.vms.map

import com.google.android.gms.maps.model.LatLng
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * <p> 说明：地图相关工具
 */
object MapUtils {

    /** 地球半径： KM */
    const val EARTH_RADIUS_KM = 6371

    /**
     * 获得两个经纬度的直线距离
     * @param start 起点
     * @param end 终点
     * @return 距离：米
     */
    fun getGoogleDistance(start: LatLng, end: LatLng): Int {
        val lat1 = start.latitude * (Math.PI / 180)
        val lat2 = end.latitude * (Math.PI / 180)
        val lon1 = start.longitude * (Math.PI / 180)
        val lon2 = end.longitude * (Math.PI / 180)
        // Spherical law of cosines. The central angle times the radius in km times 1000 gives metres,
        // truncated to Int. One degree of longitude at the equator gives about 111194.
        return (acos(sin(lat1) * sin(lat2) + cos(lat1) * cos(lat2) * cos(lon2 - lon1)) * EARTH_RADIUS_KM * 1000).toInt()
    }

}
