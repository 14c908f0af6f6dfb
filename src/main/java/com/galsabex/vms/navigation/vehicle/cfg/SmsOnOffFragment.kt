/*
 * SMS alert switch screen: a two-column grid with one checkbox per entry of the sms_on_off_alerts
 * array. When sending, the checked positions are packed into a 16-bit mask and passed to
 * TcpApi.setSmsOnOff for the vehicle at the given IP.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehConfigFragment
import com.galsabex.vms.base.adapter.CheckboxAdapter
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage

class SmsOnOffFragment : BaseVehConfigFragment() {

    /**
     * The adapter is built on first access, which needs an attached context. It is held by the
     * fragment rather than the view, so its selection outlasts a rebuilt view.
     */
    private val adapter : CheckboxAdapter by lazy {  CheckboxAdapter(requireContext(), R.array.sms_on_off_alerts) }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sms_on_off, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.text_sms_management)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(requireContext(), 2)
        // The first seven boxes are checked only on a fresh adapter, so a selection the user
        // already made is not overwritten when the view is created again.
        if (adapter.selectedItemPositions.isEmpty()) {
            adapter.setItemSelected(0, 1, 2, 3, 4, 5, 6)
        }
    }

    override fun onSendConfig(ip: String, response: (ConfigResponseMessage?) -> Unit) {
        var value : Short = 0
        for (bit in adapter.selectedItemPositions) {
            // Positions 0-7 map to the high byte, positions from 8 on to the low byte
            val bitValue = if (bit > 7) {
                bit % 8
            } else {
                bit + 8
            }
            // For example, positions 0 and 9 set bits 8 and 1, giving 0x0102, and the default
            // positions 0-6 give 0x7F00.
            value = (value.toInt() or (1 shl bitValue)).toShort()
        }
        TcpApi.setSmsOnOff(ip, value, response)
    }

    override fun prepareSend(): Boolean {
        return true
    }
}
