/*
 * Runs the fuel consumption query for the selected vehicle and time range, then opens the oil
 * report. BaseQueryFragment supplies selectedVehicle, begin and end and calls onQuery. The
 * returned list reaches onResult, which prepares each row and navigates with the list stored under
 * the oils key that OilReportFragment reads.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseQueryFragment
import com.galsabex.vms.bean.OilStatistic
import com.galsabex.vms.bean.setup
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.ReportRepository

class OilQueryFragment : BaseQueryFragment<OilStatistic>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.report_fuel_consumption)
    }

    override fun onQuery(callback: DataListCallback<OilStatistic>): Boolean {
        // selectedVehicle must be chosen before querying; the !! throws if it is null.
        ReportRepository.getOilStatistics(selectedVehicle!!, begin, end, callback)
        return true
    }

    override fun onResult(result: List<OilStatistic>) {
        // Rows are prepared before they are bundled, so the report receives them ready to show.
        result.forEach { it.setup() }
        OilQueryFragmentDirections.toOilReport().let { dir ->
            findNavController().navigate(dir.actionId, bundleOf("oils" to result))
        }
    }

}
