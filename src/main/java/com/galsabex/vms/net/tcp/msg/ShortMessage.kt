/*
 * Sends a TCP command whose body is one 16-bit value.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import org.alvonor.kotlinx.stringPairOf
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

open class ShortMessage(cmd: Byte, val short: Short, ip: String? = null) : TcpMessage(cmd, ip) {

    override val memberString = stringPairOf("data" to short)

    override fun onMarshall(baos: ByteArrayOutputStream) {
        // DataOutputStream writes big-endian, so 300 becomes the bytes 0x01 0x2C.
        DataOutputStream(baos)
            .writeShort(short.toInt())
    }
}
