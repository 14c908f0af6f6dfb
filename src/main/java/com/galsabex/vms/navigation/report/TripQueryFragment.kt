/*
 * Starts a trip report request for the selected vehicle over the chosen begin and end times. It
 * then turns the returned records into separate running and parking segments and opens the trip
 * report screen with both lists. The base class drives the flow by calling onQuery to start the
 * request and onResult with the records, so onQuery needs a vehicle to be selected.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseQueryFragment
import com.galsabex.vms.bean.TripReport
import com.galsabex.vms.bean.TripReportDisplay
import com.galsabex.vms.bean.calTrips
import com.galsabex.vms.bean.setup
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.ReportRepository
import org.alvonor.kotlinx.getDate

class TripQueryFragment : BaseQueryFragment<TripReport>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.report_trip)
    }

    override fun onQuery(callback: DataListCallback<TripReport>): Boolean {
        // selectedVehicle!! throws if no vehicle is chosen; true is returned once the request has
        // been handed to the repository.
        ReportRepository.getTripReport(selectedVehicle!!, begin, end, callback)
        return true
    }

    override fun onResult(result: MutableList<TripReport>) {
        // Lists of zero or one record are already ordered, so the sort is skipped.
        if (result.size > 1) {
            // Sorts on the timestamp parsed with this pattern so that calTrips sees the records in
            // time order.
            result.sortBy { it.time.getDate("yyyy/MM/dd HH:mm:ss") }
        }

        val running = arrayListOf<TripReportDisplay>()
        val parking = arrayListOf<TripReportDisplay>()
        // calTrips receives two empty lists and fills them from the sorted records.
        calTrips(result, running, parking)

        running.forEach { it.setup(requireContext()) }
        parking.forEach { it.setup(requireContext()) }
        TripQueryFragmentDirections.toTripReport().run {
            // The lists go under the keys "running" and "parking", which TripReportFragment reads
            // back from its arguments.
            findNavController().navigate(
                actionId,
                bundleOf("running" to running, "parking" to parking)
            )
        }
    }
}
