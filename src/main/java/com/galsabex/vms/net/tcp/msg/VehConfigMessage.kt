/*
 * Sends a vehicle-config request whose body is the given bytes copied as they are.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import org.alvonor.kotlinx.stringPairOf
import java.io.ByteArrayOutputStream

class VehConfigMessage(ip: String, @Suppress("ArrayInDataClass") val data: ByteArray?) : TcpMessage(TcpProtocols.REQ_VEH_CONFIG, ip) {
    override val memberString: String = stringPairOf("data" to data)

    override fun onMarshall(baos: ByteArrayOutputStream) {
        // Null data sends the command with an empty body.
        if (data != null) {
            baos.write(data)
        }
    }
}
