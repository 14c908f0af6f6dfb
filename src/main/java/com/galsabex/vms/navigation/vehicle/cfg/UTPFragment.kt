/*
 * Screen with one speed limit field for the UTP setting. prepareSend stops the send with a toast
 * only when the field is blank. onSendConfig parses the field and sends it as one byte with
 * TcpApi.setUTP to the vehicle at the given IP, handing the reply to the caller's callback.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText

import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehConfigFragment
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage

class UTPFragment : BaseVehConfigFragment() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_utp, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.text_up_tamper_proof_function)
    }

    override fun prepareSend(): Boolean {
        // Any non-blank text passes, including text that is not a number.
        val speedLimit = requireView().findViewById<AppCompatEditText>(R.id.speed_limit).text?.toString()
        return if (speedLimit.isNullOrEmpty()){
            toast(R.string.tips_speed_limit_error)
            false
        } else {
            true
        }
    }

    override fun onSendConfig(ip: String, response: (ConfigResponseMessage?) -> Unit) {
        val txt = requireView().findViewById<AppCompatEditText>(R.id.speed_limit).text.toString()
        // Text that is not an integer becomes 0. toByte keeps only the low 8 bits, so 130 goes out
        // as -126.
        val value = if (TextUtils.isEmpty(txt)) 0 else try {
            txt.toInt()
        } catch (e : Exception) {
            0
        }
        TcpApi.setUTP(ip, value.toByte(), response)
    }
}
