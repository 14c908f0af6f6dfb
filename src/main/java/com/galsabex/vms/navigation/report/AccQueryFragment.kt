/*
 * Runs the ACC report query and hands its rows to the report screen. onQuery turns the radio
 * choice into a mode code for ReportRepository. onResult orders and prepares the returned rows,
 * then navigates with them under "accs" and the radio state under "isOn".
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseQueryFragment
import com.galsabex.vms.bean.AccReport
import com.galsabex.vms.bean.setup
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.ReportRepository

class AccQueryFragment : BaseQueryFragment<AccReport>() {

    override fun onCreateRadioView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.radio_acc, container, false)
    }

    override fun onQuery(callback: DataListCallback<AccReport>): Boolean {
        val group = requireView().findViewById<RadioGroup>(R.id.radio_group)
        // acc_on gives mode 1; any other checked button, or none, gives mode 2. selectedVehicle
        // must already be set or the !! throws.
        val isOn = group.checkedRadioButtonId == R.id.acc_on
        ReportRepository.getAccReport(selectedVehicle!!, begin, end, if (isOn) 1 else 2, callback)
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.report_acc)
    }

    override fun onResult(dataList: MutableList<AccReport>) {
        // Sorting first means calTime gets the rows in start-time order. A list of zero or one row
        // is left as it is.
        if (dataList.size > 1) dataList.sortBy { it.startTime }
        AccReport.calTime(dataList)
        dataList.forEach {
            it.setup(requireContext())
        }
        // The radio state is read again rather than kept from onQuery, so it shows the group as it
        // is when results arrive.
        val group = requireView().findViewById<RadioGroup>(R.id.radio_group)
        val isOn = group.checkedRadioButtonId == R.id.acc_on
        val action = AccQueryFragmentDirections
            .toAccReport(isOn)
        // Only the action id is taken from the directions. The bundle is built here, so its keys
        // must match AccReportFragment.key and AccReportFragmentArgs.
        findNavController().navigate(action.actionId, bundleOf("accs" to dataList, "isOn" to isOn))
    }
}
