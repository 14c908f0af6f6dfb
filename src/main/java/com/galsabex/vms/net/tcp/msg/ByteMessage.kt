/*
 * Carries one data byte under any command. It is marshalled as a single byte and shown in
 * memberString as two hex digits.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import java.io.ByteArrayOutputStream
import org.alvonor.kotlinx.stringPairOf

class ByteMessage @JvmOverloads constructor(cmd: Byte, @Suppress("MemberVisibilityCanBePrivate")
                  val data: Byte, ip: String? = null) : TcpMessage(cmd, ip) {

    /**
     * Masking gives 0..255 before formatting, so -1 prints as ff, and one-digit values are padded,
     * so 0x5 prints as 05.
     */
    override val memberString = with ((data.toInt() and 0xFF).toString(16)) {
        stringPairOf("data" to (if (length == 1) "0$this" else this))
    }


    override fun onMarshall(baos: ByteArrayOutputStream) {
        baos.write(data.toInt())
    }
}
