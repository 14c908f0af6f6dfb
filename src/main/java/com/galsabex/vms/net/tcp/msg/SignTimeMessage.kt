/*
 * Decodes an 8-byte card field and two 6-byte dates at offsets 8 and 14.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import com.galsabex.vms.util.TcpDecoder
import org.alvonor.kotlinx.stringPairOf
import java.util.Date

class SignTimeMessage private constructor() : TcpMessage(TcpProtocols.SIGN_TIME) {
    var icCard: String? = null
    var signInTime: Date? = null
    var signOutTime: Date? = null

    override fun onDecode(data: ByteArray) {
        // Each field is read only if enough bytes remain, so a 14-byte payload sets the card and
        // sign-in and leaves sign-out null.
        var remaining = data.size

        if (remaining >= 8) {
            // Uses the platform default charset, and trim drops padding around the card text.
            icCard = String(data, 0, 8).trim()
            remaining -= 8
        }

        if (remaining >= 6) {
            signInTime = TcpDecoder.parseDate(data, 8)
            remaining -= 6
        }

        if (remaining >= 6) {
            signOutTime = TcpDecoder.parseDate(data, 14)
        }
    }

    override val memberString: String
        get() = stringPairOf("icCard" to icCard, "signIn" to signInTime, "signOut" to signOutTime)
}
