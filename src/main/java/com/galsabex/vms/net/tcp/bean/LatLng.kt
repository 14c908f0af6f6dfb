/*
 * A latitude/longitude pair whose text form joins the two values with " - ".
 */
package com.galsabex.vms.net.tcp.bean

data class LatLng(val latitude: Double, val longitude: Double) {
    override fun toString(): String = "$latitude - $longitude"
}
