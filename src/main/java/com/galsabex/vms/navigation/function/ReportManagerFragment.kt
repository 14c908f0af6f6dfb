/*
 * Shows a fixed list of report names read from a string array and, when a row is tapped, opens the
 * query screen that matches the row's position. The order of entries in the array must stay in
 * step with the position-to-destination mapping below.
 */
package com.galsabex.vms.navigation.function

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.ListFragment
import androidx.navigation.Navigation
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.navigation.global.MainFragmentDirections

class ReportManagerFragment : ListFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.menu_report_management)
        listAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_list_item_1,
            resources.getStringArray(R.array.reports)
        )
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // Positions 0 to 6 map to seven query destinations; any other position, such as an eighth
        // array entry, returns without navigating.
        val dest = when (position) {
            0 -> MainFragmentDirections.toAccQuery()
            1 -> MainFragmentDirections.toAlertQuery()
            2 -> MainFragmentDirections.toOilQuery()
            3 -> MainFragmentDirections.toMileageQuery()
            4 -> MainFragmentDirections.toSpeedQuery()
            5 -> MainFragmentDirections.toTotalQuery()
            6 -> MainFragmentDirections.toTripQuery()
            else -> return
        }
        Navigation.findNavController(requireActivity(), R.id.nav_host).navigate(dest)
    }
}
