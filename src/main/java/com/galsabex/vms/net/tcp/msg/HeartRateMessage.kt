package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.ktx.getBcdBytes
import com.galsabex.vms.net.tcp.TcpMessage
import java.io.ByteArrayOutputStream
import java.util.Date
import org.alvonor.kotlinx.getFormatString
import org.alvonor.kotlinx.stringPairOf

class HeartRateMessage(@Suppress("MemberVisibilityCanBePrivate")
                       val date: Date
) : TcpMessage(0xB1.toByte()) {

    private val memberString = stringPairOf("date" to date)

    override fun getMemberString() = memberString

    override fun onMarshall(baos: ByteArrayOutputStream) {
        baos.write(getBcdBytes(getFormatString(date, "yyMMddHHmmss"), 6))
    }
}
