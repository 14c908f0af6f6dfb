/*
 * Sends a timezone request whose two-byte body keeps the sign in the top bit and the magnitude in
 * the bits below it.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import org.alvonor.kotlinx.stringPairOf
import java.io.ByteArrayOutputStream

class TimeZoneMessage(ip: String, private val timezone: Short) : TcpMessage(TcpProtocols.REQ_TIMEZONE, ip) {
    override val memberString: String = stringPairOf("timezone" to timezone)

    override fun onMarshall(baos: ByteArrayOutputStream) {
        val byteArray = if (timezone > 0) {
            byteArrayOf((timezone.toInt() shr 8 and 0xFF).toByte(), timezone.toByte())
        } else {
            // With sign and magnitude split, -480 gives 0x8000 or 480 = 0x81E0, written as 0x81
            // 0xE0; zero also takes this branch and gives 0x80 0x00.
            val fixedTimezone = (0x8000 or (-timezone and 0x7FFF)).toShort()
            byteArrayOf((fixedTimezone.toInt() shr 8 and 0xFF).toByte(), fixedTimezone.toByte())
        }
        baos.write(byteArray)
    }
}
