/*
 * Shows mileage rows in a table set up by BaseReportFragment and puts the mileage total into a
 * custom data-bound header. The row list arrives under the mileages argument key. Columns and
 * title are lazy so that getString runs only once the fragment is attached. onTableInitialized
 * writes into binding, so it depends on onCreateCustomView having run first.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bin.david.form.data.column.Column
import com.galsabex.vms.R
import com.galsabex.vms.bean.MileageVehicle
import com.galsabex.vms.databinding.CustomMileageReportBinding

class MileageReportFragment : BaseReportFragment<MileageVehicle>() {

    private lateinit var binding: CustomMileageReportBinding

    /**
     * Argument key for the row list; it has to equal the key the sending screen used in its
     * bundle.
     */
    override val key: String = "mileages"

    override val tableTitle: String by lazy { getString(R.string.report_mileage) }
    /**
     * The first argument of each Column is the header text, and the second names the
     * MileageVehicle field that the column shows.
     */
    override val columns: Array<Column<*>> by lazy {
        arrayOf<Column<*>>(
            Column<Any>(getString(R.string.label_vehicle_no), "Cph"),
            Column<Any>(getString(R.string.table_start_time), "StartTime"),
            Column<Any>(getString(R.string.table_start_mileage), "startMileKM"),
            Column<Any>(getString(R.string.table_end_time), "EndTime"),
            Column<Any>(getString(R.string.table_end_mileage), "endMileKM"),
            Column<Any>(getString(R.string.table_mileages), "totalMileKM"),
            Column<Any>(getString(R.string.table_fuel_consumption), "Oil"),
            Column<Any>(getString(R.string.table_cost), "OilPrice")
        )
    }

    override fun onCreateCustomView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomMileageReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onTableInitialized(tList: ArrayList<MileageVehicle>) {
        // Sums the rows, for example 12 and 30 km give 42; an empty list gives 0.
        binding.totalMiles = tList.sumOf { it.totalMileKM }
    }

}
