/*
 * Builds REQ_LOGIN, whose body is the user name followed by the password. Each is written through
 * getASCIIBytes with a length of 20 and a fill value of 0x20.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.ktx.getASCIIBytes
import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import java.io.ByteArrayOutputStream
import org.alvonor.kotlinx.stringPairOf

class LoginMessage(
        @Suppress("MemberVisibilityCanBePrivate") val user: String,
        @Suppress("MemberVisibilityCanBePrivate") val pwd: String

) : TcpMessage(TcpProtocols.REQ_LOGIN) {

    override val memberString = stringPairOf("user" to user, "pwd" to pwd)


    override fun onMarshall(baos: ByteArrayOutputStream) {
        baos.write(user.getASCIIBytes(20, 0x20))
        baos.write(pwd.getASCIIBytes(20, 0x20))
    }
}
