/*
 * Builds REQ_HEART_RATE with the date formatted as yyMMddHHmmss and packed into 6 BCD bytes.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.ktx.getBcdBytes
import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import java.io.ByteArrayOutputStream
import java.util.Date
import org.alvonor.kotlinx.getFormatString
import org.alvonor.kotlinx.stringPairOf

class HeartRateMessage(@Suppress("MemberVisibilityCanBePrivate")
                       val date: Date
) : TcpMessage(TcpProtocols.REQ_HEART_RATE) {

    override val memberString = stringPairOf("date" to date)


    override fun onMarshall(baos: ByteArrayOutputStream) {
        // Twelve digits at two BCD digits per byte give exactly the 6 bytes requested.
        baos.write(date.getFormatString("yyMMddHHmmss").getBcdBytes(6))
    }
}
