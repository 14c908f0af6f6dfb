/*
 * Checks map and request rules without the UI: the coordinates each map app receives in its
 * navigation Intent, the distance between two points, and how MultiDayRequest splits a time range
 * into one request per calendar day and merges the answers. The days helper gives MultiDayRequest
 * a request factory whose Call answers synchronously inside enqueue. Because of that, the whole
 * split, ask and merge finishes within the one multiDayVehRequest call, and its results can be
 * returned straight away.
 */
package com.galsabex.vms

import android.content.pm.PackageInfo
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.map.MapAppInfo
import com.galsabex.vms.map.MapUtils
import com.galsabex.vms.net.http.ApiErrorBean
import com.galsabex.vms.net.http.ApiResponseListBean
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.net.http.MultiDayRequest
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class MapRulesTest {

    @Test
    fun coordinatesAreOffsetPerMapApp() {
        // the published reference point in Beijing, as each map app is handed it
        fun uri(pkg: String) = MapAppInfo(pkg, PackageInfo().apply { packageName = pkg })
            .getLocationIntent(39.915, 116.404).dataString!!
        // Baidu gets its own converted pair, while Amap and Tencent share another, so each app is
        // handed coordinates in the system it expects.
        assertTrue(uri("com.baidu.BaiduMap").contains("latlng:39.922699552216216,116.41662724378733|"))
        assertTrue(uri("com.autonavi.minimap").contains("dlat=39.91640428150164&dlon=116.41024449916938&"))
        assertTrue(uri("com.tencent.map").contains("tocoord=39.91640428150164,116.41024449916938&"))
    }

    @Test
    fun distanceIsTheGreatCircle() {
        // One degree of arc on a sphere of radius 6371 km is about 111194.9 m, and the expected
        // values are whole metres. The second pair crosses the ±180° line and is still one degree
        // apart, not 359.
        assertEquals(111194, MapUtils.getGoogleDistance(LatLng(0.0, 0.0), LatLng(0.0, 1.0)))
        assertEquals(111194, MapUtils.getGoogleDistance(LatLng(0.0, 179.5), LatLng(0.0, -179.5)))
        assertEquals(6714, MapUtils.getGoogleDistance(LatLng(-33.8688, 151.2093), LatLng(-33.8915, 151.2767)))
    }

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /** Runs a multi-day request whose every day answers with its own BeginTime (or fails on [failing]). */
    private fun days(begin: String, end: String, failing: String? = null): Triple<List<String>, List<String>?, String?> {
        val asked = mutableListOf<String>()
        var merged: List<String>? = null
        var error: String? = null
        val callback = object : DataListCallback<String> {
            override fun onResult(result: ApiResponseListBean<String>) {
                merged = result.data.toList()
            }

            override fun onError(e: ApiErrorBean) {
                error = e.err
            }
        }
        // The lambda is called once per day with that day's request parameters. It records VehID
        // and the day's window, then returns a Call that answers at once.
        MultiDayRequest.multiDayVehRequest(Vehicle().apply { id = "V12" }, format.parse(begin)!!, format.parse(end)!!, callback) { p ->
            val day = p["BeginTime"]!!
            asked += "${p["VehID"]} $day..${p["EndTime"]}"
            val body = if (day == failing) ApiResponseListBean(3, "down", mutableListOf()) else ApiResponseListBean(data = mutableListOf(day))
            // lateinit lets the proxy's handler pass the proxy itself to onResponse, since the
            // proxy exists only after newProxyInstance returns.
            lateinit var call: Call<ApiResponseListBean<String>>
            @Suppress("UNCHECKED_CAST")
            call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, m, a ->
                if (m.name == "enqueue") (a[0] as Callback<ApiResponseListBean<String>>).onResponse(call, Response.success(body))
                // Only enqueue does anything; every other Call method invoked on the proxy returns
                // null.
                null
            } as Call<ApiResponseListBean<String>>
            call
        }
        return Triple(asked, merged, error)
    }

    @Test
    fun aRangeIsAskedOneDayARequestAndMerged() {
        // The first day runs from begin to 23:59:59, the middle day is whole, and the last day
        // starts at midnight and stops at end. The merged data keep day order.
        val (asked, merged, _) = days("2024-03-15 10:00:00", "2024-03-17 08:00:00")
        assertEquals(
            listOf(
                "V12 2024-03-15 10:00:00..2024-03-15 23:59:59",
                "V12 2024-03-16 00:00:00..2024-03-16 23:59:59",
                "V12 2024-03-17 00:00:00..2024-03-17 08:00:00"
            ), asked
        )
        assertEquals(listOf("2024-03-15 10:00:00", "2024-03-16 00:00:00", "2024-03-17 00:00:00"), merged)

        // A range inside one day becomes a single request, and the split follows the calendar
        // across a year end.
        assertEquals(listOf("V12 2024-03-15 00:00:01..2024-03-15 12:00:00"), days("2024-03-15 00:00:01", "2024-03-15 12:00:00").first)
        assertEquals(
            listOf("V12 2023-12-31 22:00:00..2023-12-31 23:59:59", "V12 2024-01-01 00:00:00..2024-01-01 01:00:00"),
            days("2023-12-31 22:00:00", "2024-01-01 01:00:00").first
        )

        // When any day fails, onResult is never called, and that day's err text reaches onError.
        val (_, none, error) = days("2024-03-15 10:00:00", "2024-03-16 08:00:00", failing = "2024-03-16 00:00:00")
        assertEquals(null to "down", none to error)
    }
}
