/*
 * Builds the REQ_ADC request for the given ip, whose body is two bytes: the speed limit, then the
 * flag.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import java.io.ByteArrayOutputStream

class ADCMessage(
        ip: String,
        private val speedLimit: Byte,
        private val flag: Byte
) : TcpMessage(TcpProtocols.REQ_ADC, ip) {

    override fun onMarshall(baos: ByteArrayOutputStream) {
        baos.write(speedLimit.toInt())
        baos.write(flag.toInt())
    }
}
