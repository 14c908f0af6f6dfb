/*
 * Edits one interval whose meaning is switched by the isOff argument, which selects the title, the
 * binding flag, the allowed range and the TcpApi call. prepareSend parses the field and refuses
 * values outside the range. onSendConfig parses the same field again and calls accOff with a Byte
 * or accOn with a Short.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.navigation.fragment.navArgs
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehConfigFragment
import com.galsabex.vms.databinding.FragmentAccConfigBinding
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage

class AccConfigFragment : BaseVehConfigFragment() {
    /**
     * Assigned in onCreateContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAccConfigBinding
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccConfigBinding.inflate(inflater,container,false)
        return binding.root
    }

    private val accArgs by navArgs<AccConfigFragmentArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(if(accArgs.isOff) R.string.text_acc_off_interval else R.string.text_acc_on_interval)
        binding.isOff = accArgs.isOff
    }

    /**
     * With isOff the range is 0..5, otherwise 3..300; for example 4 passes when off but fails when
     * on.
     */
    private fun checkTime(time:Int) = (if(accArgs.isOff) 0..5 else 3..300).contains(time)

    override fun prepareSend(): Boolean {
        val intervalString = requireView().findViewById<AppCompatEditText>(R.id.interval).text.toString()
        // Empty or unparsable input becomes 0, which lies inside the off range, so it passes when
        // isOff and is refused otherwise.
        val interval = if (intervalString.isNotEmpty()) try { intervalString.toInt() } catch (e: Exception) { 0 } else 0
        if(!checkTime(interval)){
            toast(R.string.tips_interval_input_error)
            return false
        }

        return true
    }

    override fun onSendConfig(ip:String,response: (ConfigResponseMessage?) -> Unit) {
        val intervalString = requireView().findViewById<AppCompatEditText>(R.id.interval).text.toString()
        val interval = if (intervalString.isNotEmpty()) try { intervalString.toInt() } catch (e: Exception) { 0 } else 0
        // The narrowing is lossless for checked input, because 0..5 fits a Byte and 300 fits a
        // Short.
        if(accArgs.isOff){
            TcpApi.accOff(ip,interval.toByte(),response)
        }else{
            TcpApi.accOn(ip,interval.toShort(),response)
        }
    }

}
