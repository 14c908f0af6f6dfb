/*
 * Sends a TCP command whose body is text encoded with the given charset.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import org.alvonor.kotlinx.stringPairOf
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

class StringMessage(cmd: Byte,
                    ip: String,
                    private val charset: Charset,
                    val text: String?) : TcpMessage(cmd, ip) {

    /**
     * Built once at construction from the final text.
     */
    override val memberString: String = stringPairOf("text" to text)

    override fun onMarshall(baos: ByteArrayOutputStream) {
        // A null text leaves the body empty instead of failing.
        if (null != text) {
            baos.write(text.toByteArray(charset))
        }
    }
}
