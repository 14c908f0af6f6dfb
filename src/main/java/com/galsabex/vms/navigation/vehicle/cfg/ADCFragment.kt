/*
 * Sends a speed limit and two checkbox flags for one vehicle setting through TcpApi.setADC.
 * prepareSend rejects only an empty speed field, while onSendConfig reads the form again, parses
 * it and packs the checkboxes into one flag byte.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehConfigFragment
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage

class ADCFragment: BaseVehConfigFragment() {
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_adc, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.text_anti_disconnection_function)
    }


    override fun prepareSend(): Boolean {
        var speed = requireView().findViewById<AppCompatEditText>(R.id.speed_limit).text?.toString()
        // Only emptiness is checked here, so text that fails toInt still passes and is sent as 0.
        if(speed.isNullOrEmpty()){
            toast(R.string.tips_speed_limit_error)
            return false
        }

        return true

    }

    override fun onSendConfig(ip:String,response: (ConfigResponseMessage?) -> Unit) {
        val speedString = requireView().findViewById<AppCompatEditText>(R.id.speed_limit).text.toString()
        // An empty or unparsable field gives 0; the following toByte keeps the low 8 bits, so 300
        // is sent as 44.
        val speed = if (!speedString.isEmpty()) try { speedString.toInt() } catch (e: Exception) { 0 } else 0
        //speed limit
        val speedLimit = speed.toByte()

        val gad = requireView().findViewById<AppCompatCheckBox>(R.id.gad).isChecked
        val ssd = requireView().findViewById<AppCompatCheckBox>(R.id.ssd).isChecked
        val gadBit = if (gad) 2 else 0
        // Bit 0 holds ssd and bit 1 holds gad, so both checked gives 3 and only gad gives 2.
        val flag = ((if(ssd) 1 else 0) or gadBit ).toByte()

        TcpApi.setADC(ip,speedLimit,flag,response)
    }

}
