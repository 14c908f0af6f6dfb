/*
 * Sends a free-text dispatch message to a vehicle over TCP, encoded in the charset chosen in a
 * radio group. prepareSend always accepts, so onSendConfig reads the radio choice and the text at
 * send time and hands them, with the ip and the callback, to TcpApi.dispatchText.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehConfigFragment
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage
import java.nio.charset.Charset

class DispatchFragment : BaseVehConfigFragment() {
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dispatch_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.text_dispatch_info)
    }

    override fun onSendConfig(ip: String, response: (ConfigResponseMessage?) -> Unit) {
        val group = requireView().findViewById<RadioGroup>(R.id.radio_group)
        val checkedId = group.checkedRadioButtonId
        // Only the gb2312 button selects GB2312; any other checked button, or none (checkedId -1),
        // falls back to ASCII.
        val charset = if (checkedId == R.id.gb2312) "GB2312" else "ASCII"
        TcpApi.dispatchText(ip,Charset.forName(charset),requireView().findViewById<AppCompatEditText>(R.id.info).text.toString(),response)
    }

    override fun prepareSend(): Boolean {
        // Any text is accepted, including an empty message.
        return true
    }

}
