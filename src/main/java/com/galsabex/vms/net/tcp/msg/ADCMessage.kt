package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import java.io.ByteArrayOutputStream

class ADCMessage(
        ip: String,
        private val speedLimit: Byte,
        private val flag: Byte
) : TcpMessage(0x20, ip) {

    override fun onMarshall(baos: ByteArrayOutputStream) {
        baos.write(speedLimit.toInt())
        baos.write(flag.toInt())
    }
}
