/*
 * Collects a phone number for a vehicle's admin notice setting and sends it over TCP. prepareSend
 * checks the phone field, and onSendConfig then reads the same field again and passes it, with the
 * target ip and the response callback, to TcpApi.setAdminNo.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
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

class AdminNoFragment : BaseVehConfigFragment() {
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_admin_no, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.text_admin_notice)
    }

    override fun prepareSend(): Boolean {
        val phone: String? = requireView().findViewById<AppCompatEditText>(R.id.phone).text?.toString()
        // Null or empty text fails here with a toast, but whitespace-only input still passes
        // because it is not empty.
        if (phone.isNullOrEmpty()) {
            toast(R.string.tips_phone_error)
            return false
        }
        return true
    }


    override fun onSendConfig(ip: String, response: (ConfigResponseMessage?) -> Unit) {

        val phone = requireView().findViewById<AppCompatEditText>(R.id.phone).text.toString()
        TcpApi.setAdminNo(ip,phone,response)

    }
}
