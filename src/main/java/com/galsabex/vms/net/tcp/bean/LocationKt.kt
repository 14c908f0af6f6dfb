/*
 * Provides extension properties that widen a base fix into a Location and turn status codes into
 * an alert flag plus a string resource id. Each alertRes returns 0 when nothing matches. Within a
 * status type, the when branches set the priority when several conditions hold.
 */
package com.galsabex.vms.net.tcp.bean

import com.galsabex.vms.R

import org.alvonor.kotlinx.equals
import org.alvonor.kotlinx.notEquals

/**
 * Builds a new Location on every access, with mileage 0, VehicleStatus(0) and settings 0L.
 */
val BaseLocation.extra: Location
    get() = Location(date, latLng, speed, direction, locationStatus, 0, VehicleStatus(0), 0L)

val LocationStatus.hasAlert: Boolean
    get() = equals(gpsSkyLine, 1) || notEquals(powerStatus, 3)


/**
 * The antenna check wins over power. For example, gpsSkyLine 1 with powerStatus 1 gives the
 * antenna text. A powerStatus other than 1, 2 or 3 passes the outer test but matches no branch, so
 * 0 is returned.
 */
val LocationStatus.alertRes: Int
    get() {
        var tips = 0
        if (equals(gpsSkyLine, 1) || notEquals(powerStatus, 3)) {
            when {
                equals(gpsSkyLine, 1) -> tips = R.string.text_gps_antenna_open
                equals(powerStatus, 1) -> tips = R.string.text_power_low
                equals(powerStatus, 2) -> tips = R.string.text_power_off
            }
        }
        return tips
    }

/**
 * Here a field value of 0 marks the alert condition.
 */
val VehStatus.hasAlert: Boolean
    get() = equals(afpStatus, 0) || equals(umoStatus, 0) || equals(
        overweight,
        0
    ) || equals(overheat, 0) || equals(oilStatus, 0)

/**
 * The first zero field in the order afp, umo, overweight, overheat, oil picks the text. For oil,
 * mode 0 selects the over-speed tip and any other mode selects the oil-disconnect text.
 */
val VehStatus.alertRes: Int
    get() {
        var tips = 0
        if (equals(afpStatus, 0) || equals(umoStatus, 0) || equals(
                overweight,
                0
            ) || equals(overheat, 0) || equals(oilStatus, 0)
        ) {
            when {
                equals(afpStatus, 0) -> tips = R.string.text_afp
                equals(umoStatus, 0) -> tips = R.string.text_umo
                equals(overweight, 0) -> tips = R.string.text_overweight
                equals(overheat, 0) -> tips = R.string.text_overheat
                equals(oilStatus, 0) ->
                    tips = if (equals(mode, 0)) {
                        R.string.text_over_speed_tips
                    } else {
                        R.string.text_oil_disconnect
                    }
            }
        }
        return tips
    }

val VehAlertStatus.hasAlert: Boolean
    get() = equals(robbery, 0)
            || equals(overSpeed, 0)
            || equals(stayTimeout, 0)
            || equals(rollingCar, 0)

/**
 * Priority order is robbery, over-speed, stay timeout, rolling car.
 */
val VehAlertStatus.alertRes: Int
    get() {
        var tips = 0
        if (equals(robbery, 0)
            || equals(overSpeed, 0)
            || equals(stayTimeout, 0)
            || equals(rollingCar, 0)
        ) {
            when {
                equals(robbery, 0) -> tips = R.string.text_robbery
                equals(overSpeed, 0) -> tips = R.string.text_over_speed_alert
                equals(stayTimeout, 0) -> tips = R.string.text_stay_over_time
                equals(rollingCar, 0) -> tips = R.string.text_rolling_car
            }
        }
        return tips
    }

val VehicleStatus.hasAlert: Boolean
    get() = vehStatus.hasAlert || vehAlert.hasAlert

/**
 * Vehicle-status alerts are checked first, in the same order as VehStatus.alertRes. Alert-status
 * text appears only when vehStatus has no alert, so when both have alerts, only the vehStatus
 * message is returned.
 */
val VehicleStatus.alertRes: Int
    get() {
        var tips = 0
        if (vehStatus.hasAlert) {
            when {
                equals(vehStatus.afpStatus, 0) -> tips = R.string.text_afp
                equals(vehStatus.umoStatus, 0) -> tips = R.string.text_umo
                equals(vehStatus.overweight, 0) -> tips = R.string.text_overweight
                equals(vehStatus.overheat, 0) -> tips = R.string.text_overheat
                equals(vehStatus.oilStatus, 0) ->
                    tips = if (equals(vehStatus.mode, 0)) {
                        R.string.text_over_speed_tips
                    } else {
                        R.string.text_oil_disconnect
                    }
            }
        } else if (vehAlert.hasAlert) {
            when {
                equals(vehAlert.robbery, 0) -> tips = R.string.text_robbery
                equals(vehAlert.overSpeed, 0) -> tips = R.string.text_over_speed_alert
                equals(vehAlert.stayTimeout, 0) -> tips = R.string.text_stay_over_time
                equals(vehAlert.rollingCar, 0) -> tips = R.string.text_rolling_car
            }
        }
        return tips
    }
