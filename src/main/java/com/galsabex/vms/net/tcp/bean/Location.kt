/*
 * Extends the base fix with mileage, vehicle status and a settings word. latLng, mileages,
 * vehStatus and terminalSettings stay mutable. The hand-written equals, hashCode and toString
 * cover all eight constructor fields.
 */
package com.galsabex.vms.net.tcp.bean

import java.util.Date

data class Location(
    override val date: Date,
    override var latLng: LatLng,
    override val speed: Short,
    override val direction: Short,
    override val locationStatus: LocationStatus,
    var mileages: Int,
    var vehStatus: VehicleStatus,
    var terminalSettings: Long
) : BaseLocation(date, latLng, speed, direction, locationStatus) {

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else other is Location && date == other.date &&
                latLng == other.latLng && speed == other.speed && direction == other.direction &&
                locationStatus == other.locationStatus && mileages == other.mileages &&
                vehStatus == other.vehStatus && terminalSettings == other.terminalSettings

    /**
     * Combines the eight fields with the usual 31 multiplier, widening Short and Int values before
     * adding them. Because four of these fields are mutable, changing one after storing the object
     * in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + latLng.hashCode()
        result = 31 * result + speed
        result = 31 * result + direction
        result = 31 * result + locationStatus.hashCode()
        result = 31 * result + mileages
        result = 31 * result + vehStatus.hashCode()
        result = 31 * result + terminalSettings.hashCode()
        return result
    }

    /**
     * Prints the fields in a fixed order instead of using the reflective base version.
     */
    override fun toString(): String = StringBuilder().apply {
        append("Location(")
        append("date=$date, ")
        append("latLng=$latLng, ")
        append("speed=$speed, ")
        append("direction=$direction, ")
        append("locationStatus=$locationStatus, ")
        append("mileages=$mileages, ")
        append("vehStatus=$vehStatus, ")
        append("terminalSettings=$terminalSettings")
        append(")")
    }.toString()
}
