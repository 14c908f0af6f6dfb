/*
 * Describes a navigation app by display name and PackageInfo, and builds the Intent that opens it
 * toward a target point. getInstalledMaps probes four fixed package names and pairs each one with
 * the string at the same index in R.array.all_map_names, so that array's order must match
 * ALL_MAP_PKGS. getLocationIntent chooses a URI format by package name and converts the given
 * coordinates with the GPSUtils function that matches that app.
 */
package com.galsabex.vms.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import org.alvonor.kotlinx.globalContext
import org.alvonor.kotlinx.util.GPSUtils

class MapAppInfo(val name: String, val packageInfo: PackageInfo) {

    /**
     * Only the four known package names are handled. Instances from getInstalledMaps always hold
     * one of them, so this throw is reached only for a MapAppInfo built by other code.
     */
    @Throws(IllegalArgumentException::class)
    fun getLocationIntent(latitude: Double, longitude: Double): Intent {
        when (packageInfo.packageName) {
            PKG_GOOGLE -> {
                // Google, Gaode and Tencent get coordinates from gps84_2_Gcj02. Baidu gets them
                // from gps84_2_bd09, and its URI declares coord_type=bd09ll to match.
                val ll = GPSUtils.gps84_2_Gcj02(latitude, longitude)
                return Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("google.navigation:q=${ll[0]},${ll[1]}, + Sydney +Australia")
                ).setPackage(PKG_GOOGLE)
            }
            PKG_BAIDU -> {
                val ll = GPSUtils.gps84_2_bd09(latitude, longitude)
                return Intent().setData(
                    Uri.parse(
                        "baidumap://map/direction?destination=latlng:${ll[0]},${ll[1]}|name:目的地" +
                                "&coord_type=bd09ll&mode=driving"
                    )
                )
            }
            PKG_GAODE -> {
                val ll = GPSUtils.gps84_2_Gcj02(latitude, longitude)
                // sourceApplication is filled with the app name, read through globalContext rather
                // than through a Context passed in.
                return Intent().setPackage(PKG_GAODE)
                    .setAction(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setData(
                        Uri.parse(
                            "androidamap://route?sourceApplication=${globalContext.getString(R.string.app_name)}" +
                                    "&dlat=${ll[0]}&dlon=${ll[1]}&dname=目的地&dev=0&t=0"
                        )
                    )
            }
            PKG_TENCENT -> {
                val ll = GPSUtils.gps84_2_Gcj02(latitude, longitude)
                return Intent().setData(
                    Uri.parse(
                        "qqmap://map/routeplan?type=walk&to=目的地&tocoord=${ll[0]},${ll[1]}&policy=1&referer=myapp"
                    )
                )
            }
            else -> throw IllegalArgumentException("Unknown map package: ${packageInfo.packageName}")
        }
    }

    /**
     * Returning name means the display name is what appears wherever the object is turned into
     * text, for example in an ArrayAdapter.
     */
    override fun toString(): String = name

    companion object {

        /**
         * Index i here pairs with index i of R.array.all_map_names.
         */
        private val ALL_MAP_PKGS = arrayOf(PKG_GOOGLE, PKG_BAIDU, PKG_GAODE, PKG_TENCENT)
        private const val PKG_GOOGLE = "com.google.android.apps.maps"
        private const val PKG_BAIDU = "com.baidu.BaiduMap"
        private const val PKG_GAODE = "com.autonavi.minimap"
        private const val PKG_TENCENT = "com.tencent.map"

        fun getInstalledMaps(context: Context): List<MapAppInfo> {
            val pm = context.packageManager
            val names = context.resources.getStringArray(R.array.all_map_names)
            return mutableListOf<MapAppInfo>().apply {
                ALL_MAP_PKGS.forEachIndexed { index, pkg ->
                    try {
                        // An absent package, or one uninstalled with its data kept, throws
                        // NameNotFoundException, which is swallowed. The list then holds only
                        // installed apps, and is empty if none were found.
                        add(MapAppInfo(names[index], pm.getPackageInfo(pkg, 0)))
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                }
            }
        }

    }

}
