/*
 * Lists terminal commands from a string array and maps each tapped row, by position, to a
 * navigation action. Rows 5 and 6 instead ask for the password and send an oil on/off command over
 * TCP from this screen. The vehicle comes from the activity-scoped VehModel, which is shared with
 * other fragments of the same activity.
 */
package com.galsabex.vms.navigation.vehicle

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseListFragment
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage
import com.galsabex.vms.repository.UserRepository
import com.galsabex.vms.ui.dialog.EditDialog
import com.galsabex.vms.ui.dialog.MessageDialog
import com.galsabex.vms.ui.dialog.ProgressDialogFragment
import com.galsabex.vms.vm.VehModel

class VehCmdFragment : BaseListFragment() {
    internal val vehModel by activityViewModels<VehModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.label_terminal_settings)
        // Row order in R.array.vehicle_cmds must line up with the positions handled in
        // onListItemClick.
        listAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.vehicle_cmds)
            )
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        val directions = when (position) {
            0 -> VehCmdFragmentDirections.toAccConfig()
            // Same destination as row 0, with isOff set to true.
            1 -> VehCmdFragmentDirections.toAccConfig(true)
            2 -> VehCmdFragmentDirections.toOverSpeed()
            3 -> VehCmdFragmentDirections.toTimezone()
            4 -> VehCmdFragmentDirections.toDispatch()
            // Both rows send setOilEnabled; the enabled flag is true only for row 6.
            5, 6 -> {
                EditDialog.show(childFragmentManager, R.string.title_input_pwd) { password ->
                    if (UserRepository.password != password) {
                        toast(R.string.tips_pwd_input_error)
                        return@show
                    }
                    ProgressDialogFragment.show(childFragmentManager)
                    // vehicle!! throws if the shared model holds no vehicle.
                    TcpApi.setOilEnabled(
                        vehModel.vehicle!!.ipaddress,
                        position == 6
                    ) { result: ConfigResponseMessage? ->
                        ProgressDialogFragment.dismiss()
                        // The result dialog is posted with runOnUiThread, so the callback may run
                        // on any thread.
                        requireActivity().runOnUiThread {
                            MessageDialog.show(
                                childFragmentManager,
                                R.string.title_result,
                                if (result == null) R.string.msg_config_failed else R.string.msg_config_success
                            )
                        }
                    }
                }
                // Returns here because these rows have no directions, which skips the navigate
                // call below.
                return
            }
            7 -> VehCmdFragmentDirections.toSmsOnOff()
            8 -> VehCmdFragmentDirections.toAdminNo()
            9 -> VehCmdFragmentDirections.toAdc()
            10 -> VehCmdFragmentDirections.toUtp()
            11 -> VehCmdFragmentDirections.toVehConfig()
            12 -> VehCmdFragmentDirections.toOilParam()
            else -> return
        }
        // Reached only for positions mapped to an action; other positions return early.
        findNavController().navigate(directions)
    }
}
