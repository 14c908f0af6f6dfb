/*
 * Extension functions that fill the display fields of vehicle report beans: vehicle names from
 * VehicleRepository, localized durations, alert names, compass text and ACC state.
 * MileageVehicle.calculateOil derives fuel use and cost from its mileage strings. calTrips splits
 * time-ordered track points into running and parking rows. Vehicle.online keeps a ten-minute grace
 * period before a vehicle is marked offline, and posts an OnlineEvent only when the state changes.
 */
package com.galsabex.vms.bean

import android.content.Context
import com.galsabex.libx.util.EventBusUtils
import com.galsabex.vms.R
import com.galsabex.vms.event.OnlineEvent
import com.galsabex.vms.repository.VehicleRepository
import org.alvonor.kotlinx.getDate
import org.alvonor.kotlinx.minus

/**
 * Drops one leading 'V' and parses the rest. "V12" gives 12, while "V", "" and "Vx" all give 0, so
 * 0 also stands for "no usable id".
 */
val Vehicle.idInt: Int
    get() = (if (id.startsWith('V')) id.substring(1) else id)
            .takeUnless { it.isEmpty() }?.let {
                try {
                    it.toInt()
                } catch (e: Exception) {
                    0
                }
            } ?: 0


fun MileageVehicle.calculateOil(consumption: Float, price: Float, function: Int, ratio: Float) {
    // Blank or unparsable mileage strings count as 0.0, so one bad field cannot throw. The KM
    // fields are the raw values divided by 1000.
    startMileKM = if (startMile.isNullOrEmpty()) 0.0 else try {
        startMile.toDouble()
    } catch (e: Exception) {
        0.0
    } / 1000
    endMileKM = if (endMile.isNullOrEmpty()) 0.0 else try {
        endMile.toDouble()
    } catch (e: Exception) {
        0.0
    } / 1000

    // totalMile stays in the raw unit as end minus start. If endMile is blank, this is negative.
    totalMile = (if (endMile.isNullOrEmpty()) 0.0 else try {
        endMile.toDouble()
    } catch (e: Exception) {
        0.0
    }) - (if (startMile.isNullOrEmpty()) 0.0 else try {
        startMile.toDouble()
    } catch (e: Exception) {
        0.0
    })
    // 百公里油耗折算后，再按 function * ratio 百分比追加
    val baseOil = totalMileKM * consumption / 100
    // Example: totalMileKM 200, consumption 8, function 1, ratio 10 gives baseOil 16 and oil 16 +
    // 1.6 = 17.6.
    oil = baseOil + function * baseOil * ratio / 100
    this.oilPrice = oil * price
}


fun OverSpeed.setup(context: Context) {
    // vehName is null when the repository has no vehicle for this id.
    vehName = VehicleRepository.getVehById(id)?.name
    timeDisplay = timeDisplay(timeSecond, context)
}

fun AccReport.setup(context: Context) {
    vehName = VehicleRepository.getVehById(id)?.name
    totalTimeDisplay = timeDisplay(totalTime, context)
    timeDisplay = timeDisplay(timeContinue, context)
}

fun TotalReport.setup(context: Context) {
    vehName = VehicleRepository.getVehById(vehID)?.name
    accState = context.getString(if (acc == 1) R.string.acc_on else R.string.acc_off)
}

private fun timeDisplay(second: Double, context: Context): String {
    // Fractional seconds are truncated toward zero before formatting.
    return timeDisplay(second.toInt(), context)
}

private fun timeDisplay(second: Int, context: Context): String {
    // Example: 90061 s gives day 1, hour 25 % 24 = 1, min 1501 % 60 = 1, sec 1. The largest
    // non-zero unit picks the format string.
    val day = if (second >= 86400) second / 86400 else 0
    val hour = if (second >= 3600) second / 3600 % 24 else 0
    val min = if (second >= 60) second / 60 % 60 else 0
    val sec = second % 60

    return when {
        day > 0 -> context.getString(R.string.format_day_hour_min_sec, day, hour, min, sec)
        hour > 0 -> context.getString(R.string.format_hour_min_sec, hour, min, sec)
        min > 0 -> context.getString(R.string.format_min_sec, min, sec)
        else -> context.getString(R.string.format_second, sec)
    }
}

fun AlertReport.setup(context: Context) {
    vehName = VehicleRepository.getVehById(id)?.name
    val alarmtypeArray = context.resources.getStringArray(R.array.alert_r_types)
    val alertList = ArrayList<String>().apply {
        var index = 0
        // Each character position of alarmtype indexes alert_r_types. Only '1' adds that name, so
        // "0101" yields the names at indexes 1 and 3.
        alarmtype.forEach { c -> if (c == '1') add(alarmtypeArray[index++]) else ++index }
    }.toList()
    alertDisplay = alertList.joinToString(separator = context.getString(R.string.separator_comma))
    directionDisplay = getDirectionDisplay(angle, context)

}

private fun getDirectionDisplay(angle: Int, context: Context): String {
    if (angle % 90 == 0) {
        // Exact multiples of 90 use the plain direction names: 0, 90, 180 and 270 map to indexes 0
        // to 3, and 360 maps to 4.
        return context.resources.getStringArray(R.array.directions)[angle / 90]
    }

    // 最近的主方向与相邻的另一主方向，以及偏离主方向的角度
    val quarterTurns = angle / 90f
    // Nearest main direction and the neighbour the angle leans towards, plus the offset. For 170:
    // quarterTurns≈1.89, mainDirection=2, sideDirection=1, offsetDegrees=10; for 330 the nearest
    // is north at 360, so mainDirection=0, sideDirection=3, offsetDegrees=30.
    val nearest = Math.floor((0.5f + quarterTurns).toDouble()).toInt()
    val mainDirection = nearest % 4
    val sideDirection = (nearest + Math.signum(quarterTurns - nearest).toInt()).let { if (it < 0) it + 4 else it } % 4
    val offsetDegrees = Math.abs(angle - nearest * 90)

    val subDirections = context.resources.getStringArray(R.array.sub_directions)
    // Both indexes lie in 0..3 of sub_directions. The text is built from the main name, the
    // leaning name and the offset in degrees.
    return context.getString(R.string.format_direction, subDirections[mainDirection], subDirections[sideDirection], offsetDegrees)
}

fun OilStatistic.setup() {
    vehName = VehicleRepository.getVehById(vehID)?.name
}

fun TripReportDisplay.setup(context: Context) {
    // calTrips writes -1 for the row that ends a run and 0 for a parking row that has not yet been
    // extended. Any other value is shown as a duration.
    accDisplay = when (duration) {
        -1 -> context.getString(R.string.text_shut_down)
        0 -> context.getString(R.string.text_fire_up)
        else -> timeDisplay(duration, context)
    }
}

fun calTrips(reports: List<TripReport>,
             runningReports: MutableList<TripReportDisplay>,
             parkingReports: MutableList<TripReportDisplay>) {
    // Empty input returns at once. The output lists are only appended to and never cleared.
    if (reports.isNullOrEmpty()) {
        return
    }
    var runStart: TripReport? = null
    var stopStart: TripReport? = null
    var needPrint = false
    // runStart is the first moving point of the current run, and stopStart the first ACC-off
    // point of the current stop. Durations are seconds between the "yyyy/MM/dd HH:mm:ss"
    // timestamps.
    reports.forEach {
        if (it.isAcc) {
            // The ACC is back on, so the open stop gets its final duration and end time before the
            // stop is closed.
            if (stopStart != null) {
                parkingReports.last().apply {
                    duration = (it.time.getDate("yyyy/MM/dd HH:mm:ss") - stopStart!!.time.getDate("yyyy/MM/dd HH:mm:ss"))
                            .div(1000).toInt()
                    time = it.time
                }
                stopStart = null
            }
            if (it.velocity > 0) {
                var start = false
                // The first moving point of a run adds a row with duration 0. Later moving points
                // only stretch that row's duration.
                if (runStart == null) {
                    runStart = it
                    start = true
                    needPrint = true
                }

                val duration = (it.time.getDate("yyyy/MM/dd HH:mm:ss") - runStart!!.time.getDate("yyyy/MM/dd HH:mm:ss"))
                        .div(1000).toInt()

                if (start) {
                    runningReports.add(TripReportDisplay(VehicleRepository.getVehById(it.id)?.name,
                            it.time, it.lat, it.lng, duration))
                } else {
                    runningReports.last().apply {
                        this.duration = duration
                    }
                }
            } else {
                // needPrint means a run row is open without its closing -1 row. A stationary
                // ACC-on point closes the run at this point.
                if (needPrint) {
                    runningReports.add(TripReportDisplay(VehicleRepository.getVehById(it.id)?.name, it.time, it.lat, it.lng, -1))
                    needPrint = false
                    runStart = null
                } else {
                    runStart = null
                }
            }
        } else {
            // Example: ACC on and moving at t0 and t60, ACC off at t120, ACC on and stationary at
            // t300. Running rows are t0 with 60 and t120 with -1. The parking row at t120 is then
            // set to 180 and stamped t300.
            if (stopStart == null) {
                parkingReports.add(TripReportDisplay(VehicleRepository.getVehById(it.id)?.name, it.time, it.lat, it.lng, 0))
                stopStart = it
            } else {
                parkingReports.last().apply {
                    duration = (it.time.getDate("yyyy/MM/dd HH:mm:ss") - stopStart!!.time.getDate("yyyy/MM/dd HH:mm:ss"))
                            .div(1000).toInt()
                    time = it.time
                }
            }
            if (needPrint) {
                runningReports.add(TripReportDisplay(VehicleRepository.getVehById(it.id)?.name, it.time, it.lat, it.lng, -1))
                needPrint = false
            }
            runStart = null
        }

    }
}

val Tick.Position.vehName: String?
    get() = VehicleRepository.getVehById(vehID)?.name

fun Vehicle.online(isOnline: Boolean) {

    val oldOnline = this.isOnline

    val cur = System.currentTimeMillis()

    if (isOnline) {
        this.isOnline = true
        lastOnlineTime = cur
    } else {
        // 如果超过十分钟
        if (cur - lastOnlineTime > 600000) {
            this.isOnline = false
        }
    }

    // The event is posted only on a real state change, not on every repeated report.
    if (oldOnline != this.isOnline) {
        EventBusUtils.postIf(OnlineEvent(this))
    }
}
