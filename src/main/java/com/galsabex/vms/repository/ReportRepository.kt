/*
 * Fetches report lists from the HTTP API and hands the results to a DataListCallback. The mileage
 * report makes one call directly, with its dates formatted by getFormatString and the reply routed
 * through ApiListCallback. Each per-vehicle report instead passes its vehicle, range and callback
 * to MultiDayRequest.multiDayVehRequest. It also passes a lambda that turns the request map it is
 * given into the matching API call. How the range is fetched and how results reach the callback
 * are left to that helper.
 */
package com.galsabex.vms.repository

import com.galsabex.vms.bean.AccReport
import com.galsabex.vms.bean.AlertReport
import com.galsabex.vms.bean.MileageVehicle
import com.galsabex.vms.bean.OilStatistic
import com.galsabex.vms.bean.OverSpeed
import com.galsabex.vms.bean.TotalReport
import com.galsabex.vms.bean.TripReport
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.net.http.API
import com.galsabex.vms.net.http.ApiListCallback
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.net.http.MultiDayRequest
import org.alvonor.kotlinx.getFormatString
import java.util.Date

object ReportRepository {

    fun getMileageReport(
        baseMap: Map<String, String>,
        dataType: Int,
        workTime: Boolean,
        workStart: Date,
        workEnd: Date,
        filter: String,
        callback: DataListCallback<MileageVehicle>
    ) {
        // enqueue returns at once, and the list arrives later through the ApiListCallback that
        // wraps callback.
        API.instance
            .getMileage(
                baseMap, dataType, workTime, workStart.getFormatString(),
                workEnd.getFormatString(), filter
            )
            .enqueue(ApiListCallback(callback))
    }

    fun getOverSpeedReport(
        vehicle: Vehicle,
        begin: Date,
        end: Date,
        maxSpeed: Int,
        duration: Int,
        callback: DataListCallback<OverSpeed>
    ) {
        // The lambda adds only the report-specific arguments, maxSpeed and duration, to the map it
        // receives.
        MultiDayRequest.multiDayVehRequest(vehicle, begin, end, callback) { map ->
            API.instance
                .getOverSpeed(map, maxSpeed, duration)
        }
    }


    fun getAccReport(
        vehicle: Vehicle,
        begin: Date,
        end: Date,
        accState: Int,
        callback: DataListCallback<AccReport>
    ) {
        MultiDayRequest.multiDayVehRequest(vehicle, begin, end, callback) { map ->
            API.instance
                .getAccReport(map, accState)
        }
    }

    fun getAlertReport(
        vehicle: Vehicle,
        begin: Date,
        end: Date,
        callback: DataListCallback<AlertReport>,
        vararg alert: String
    ) {
        MultiDayRequest.multiDayVehRequest(vehicle, begin, end, callback) { map ->
            API.instance
                .getAlarmReport(map, alert.joinToString(","))
        }
    }

    fun getTotalReport(
        vehicle: Vehicle,
        begin: Date,
        end: Date,
        callback: DataListCallback<TotalReport>
    ) {
        // Needs no arguments beyond the map, unlike the filtered reports above.
        MultiDayRequest.multiDayVehRequest(vehicle, begin, end, callback) { map ->
            API.instance.getTotalReport(map)
        }
    }

    fun getOilStatistics(
        vehicle: Vehicle,
        begin: Date,
        end: Date,
        callback: DataListCallback<OilStatistic>
    ) {
        MultiDayRequest.multiDayVehRequest(vehicle, begin, end, callback) { map ->
            API.instance.getOilStatistics(map)
        }
    }

    fun getTripReport(
        vehicle: Vehicle,
        begin: Date,
        end: Date,
        callback: DataListCallback<TripReport>
    ) {
        MultiDayRequest.multiDayVehRequest(vehicle, begin, end, callback) { map ->
            API.instance.getTripReport(map)
        }
    }
}
