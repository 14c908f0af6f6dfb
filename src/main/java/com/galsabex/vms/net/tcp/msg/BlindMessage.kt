/*
 * Decodes a LOCATION_BLIND payload into a BaseLocation. onDecode fills location and memberString
 * reads it, so memberString must only be used after decoding, because reading an uninitialized
 * lateinit throws.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.ktx.getUBcdString
import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import com.galsabex.vms.net.tcp.bean.BaseLocation
import com.galsabex.vms.net.tcp.bean.LatLng
import com.galsabex.vms.net.tcp.bean.LocationStatus
import com.galsabex.vms.util.TcpDecoder
import org.alvonor.kotlinx.stringPairOf

class BlindMessage : TcpMessage(TcpProtocols.LOCATION_BLIND) {

    companion object {
        /**
         * Reads a 19-byte block starting at offset: a 6-byte date, latitude at +6, longitude at
         * +10, two BCD bytes each for speed and direction, and a status byte at +18.
         */
        private fun parseLocation(data: ByteArray, offset: Int = 0): BaseLocation {
            val date = TcpDecoder.parseDate(data, offset)
            val lat = TcpDecoder.parseLatLng(data, offset + 6)
            val lng = TcpDecoder.parseLatLng(data, offset + 10)
            // A BCD field that is not a number, or that is too large for a Short, becomes 0
            // instead of throwing.
            val speed = data.getUBcdString(offset + 14, 2).toShortOrNull() ?: 0
            val direction = data.getUBcdString(offset + 16, 2).toShortOrNull() ?: 0
            val status = data[offset + 18]
            return BaseLocation(date, LatLng(lat, lng), speed, direction, LocationStatus(status))
        }
    }

    lateinit var location: BaseLocation

    override fun onDecode(data: ByteArray) {
        location = parseLocation(data)
    }

    override val memberString get() = stringPairOf("location" to location)
}
