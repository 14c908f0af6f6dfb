/*
 * Runs the total report query for the selected vehicle and time range, then opens the total
 * report. BaseQueryFragment supplies selectedVehicle, begin and end and calls onQuery. The
 * returned list reaches onResult, which sets up each row with a Context and navigates with the
 * list under the totals key.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseQueryFragment
import com.galsabex.vms.bean.TotalReport
import com.galsabex.vms.bean.setup
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.ReportRepository

class TotalQueryFragment : BaseQueryFragment<TotalReport>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.report_total)
    }

    override fun onQuery(callback: DataListCallback<TotalReport>): Boolean {
        // selectedVehicle must be chosen first; the !! throws if it is null.
        ReportRepository.getTotalReport(selectedVehicle!!, begin, end, callback)
        return true
    }

    override fun onResult(result: List<TotalReport>) {
        // setup takes a Context, so this needs the fragment to be attached.
        result.forEach { it.setup(requireContext()) }
        TotalQueryFragmentDirections.toTotalReport().let { dir ->
            findNavController().navigate(dir.actionId, bundleOf("totals" to result))
        }
    }

}
