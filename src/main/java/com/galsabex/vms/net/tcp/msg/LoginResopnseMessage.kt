/*
 * Decodes a TCP login reply into one success flag set by onDecode.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import org.alvonor.kotlinx.stringPairOf

class LoginResopnseMessage private constructor() : TcpMessage(TcpProtocols.RSP_LOGIN) {
    var succeed: Boolean = false

    override val memberString: String
        get() = stringPairOf("succeed" to succeed)

    override fun onDecode(data: ByteArray) {
        // Any nonzero first byte counts as success, so 0x01 and 0xFF both give true.
        succeed = data[0] != 0.toByte()
    }

    override val hasIp: Boolean
        get() = false
}
