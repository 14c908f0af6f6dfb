/*
 * Over-speed settings screen with a single number field. When asked to send, it parses that field
 * and passes the value as one byte to TcpApi.setOverSpeed for the vehicle at the given IP, and the
 * caller's callback gets the reply.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText

import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehConfigFragment
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage

class OverSpeedFragment : BaseVehConfigFragment() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_over_speed, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.text_over_speed_settings)
    }

    override fun onSendConfig(ip: String, response: (ConfigResponseMessage?) -> Unit) {
        val txt = requireView().findViewById<AppCompatEditText>(R.id.over_speed).text.toString()
        // Blank or non-numeric text becomes 0. toByte keeps only the low 8 bits, so 300 goes out
        // as 44 and 200 as -56.
        val value = if (TextUtils.isEmpty(txt)) 0 else try {
            txt.toInt()
        } catch (e : Exception) {
            0
        }
        TcpApi.setOverSpeed(ip, value.toByte(), response)
    }

    /**
     * No input check is made here, so blank or non-numeric text is accepted and handled by the
     * fallback to 0 when sending.
     */
    override fun prepareSend(): Boolean {
        return true
    }
}
