/*
 * Decodes the RSP_TERMINAL_CONFIRM payload into a full Location: date, position, speed, direction,
 * status, mileage, vehicle status and GPS status. Payloads under 34 bytes are ignored, which
 * leaves location uninitialized, and reading it then throws.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.ktx.get3ByteInt
import com.galsabex.vms.ktx.getUBcdString
import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import com.galsabex.vms.net.tcp.bean.LatLng
import com.galsabex.vms.net.tcp.bean.Location
import com.galsabex.vms.net.tcp.bean.LocationStatus
import com.galsabex.vms.net.tcp.bean.VehicleStatus
import com.galsabex.vms.util.TcpDecoder
import java.io.DataInputStream

class ConfigResponseMessage : TcpMessage(TcpProtocols.RSP_TERMINAL_CONFIRM) {

    companion object {
        private fun parseLocation(data: ByteArray, offset: Int = 0): Location {
            var dis = DataInputStream(data.inputStream())
            if (offset > 0) {
                dis.skip(offset.toLong())
            }
            val date = TcpDecoder.parseDate(data, offset)
            val lat = TcpDecoder.parseLatLng(data, offset + 6)
            val lng = TcpDecoder.parseLatLng(data, offset + 10)
            // A BCD speed or direction that is not numeric throws NumberFormatException here.
            val speed = data.getUBcdString(offset + 14, 2).toShort()
            val direction = data.getUBcdString(offset + 16, 2).toShort()
            val status = data[offset + 18]
            val mileages = data.get3ByteInt(offset + 19)
            // Together with the earlier skip of offset, this puts the stream at offset + 22.
            // readInt then covers bytes 22..25 and readLong covers bytes 26..33, which is why 34
            // bytes are required.
            dis.skip(22)
            val vehicleStatus = dis.readInt()
            val gpsStatus = dis.readLong()
            dis.close()
            return Location(date, LatLng(lat, lng), speed, direction, LocationStatus(status),
                    mileages, VehicleStatus(vehicleStatus), gpsStatus)
        }
    }

    lateinit var location: Location

    override fun onDecode(data: ByteArray) {
        if (data.size < 34) {
            return
        }
        location = parseLocation(data)
    }
}
