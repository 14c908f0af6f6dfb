/*
 * Base for screens that send a configuration to the vehicle chosen in the activity-scoped
 * VehModel. createView nests the subclass's view from onCreateContentView inside the config frame.
 * onActivityCreated stores the vehicle and shows its number, or leaves with a toast when none is
 * set. Confirm calls prepareSend, and if it passes, sendConfig shows a progress dialog and passes
 * the vehicle's IP to onSendConfig. That method's callback dismisses the progress dialog and shows
 * a success or failure result, and a click on the result leaves the screen.
 */
package com.galsabex.vms.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.databinding.FragmentBaseVehConfigBinding
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage
import com.galsabex.vms.ui.dialog.MessageDialog
import com.galsabex.vms.ui.dialog.ProgressDialogFragment
import com.galsabex.vms.vm.VehModel

open class BaseVehConfigFragment : BaseFragment() {
    /**
     * Set only in onActivityCreated; reading it earlier, or when no vehicle was found, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var currentVeh: Vehicle
    private lateinit var binding: FragmentBaseVehConfigBinding

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseVehConfigBinding.inflate(inflater, container, false)
        val contentView: View? =
            onCreateContentView(inflater, binding.configContentLayout, savedInstanceState)
        if (null != contentView) binding.configContentLayout.addView(contentView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener {
            // The default prepareSend returns false, so confirm does nothing until a subclass
            // overrides it.
            if (prepareSend()) {
                sendConfig()
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_close)
            .setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activityViewModels gives the same VehModel instance to every fragment of the host
        // activity.
        val vehModel: VehModel by activityViewModels()
        vehModel.vehicle?.let { vehicle ->
            currentVeh = vehicle
            binding.vehNo = vehicle.ownno
        } ?: kotlin.run {
            toast(msg = "Unknown vehicle.")
            requireActivity().onBackPressed()
        }
    }

    protected open fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    protected open fun prepareSend(): Boolean {
        return false
    }

    /**
     * A subclass sends to ip and calls response with the reply, or with null to report failure.
     */
    protected open fun onSendConfig(
        ip: String,
        response: (message: ConfigResponseMessage?) -> Unit
    ) {
    }

    private fun sendConfig() {
        ProgressDialogFragment.show(childFragmentManager)
        onSendConfig(currentVeh.ipaddress) { message ->
            ProgressDialogFragment.dismiss()
            // Any non-null message counts as success, whatever it contains.
            val result: Int =
                if (message == null) R.string.msg_config_failed else R.string.msg_config_success
            // The response may arrive off the main thread, so the result dialog is posted to the
            // UI thread; a screen already left shows none.
            activity?.runOnUiThread {
                MessageDialog.show(childFragmentManager, R.string.title_result, result).onClick {
                    onBackPressed()
                }
            }
        }
    }
}
