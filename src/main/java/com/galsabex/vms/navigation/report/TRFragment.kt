/*
 * Shows trip rows in a table read from the trips argument, titled as a driving or a parking report
 * by the driving flag.
 */
package com.galsabex.vms.navigation.report

import com.bin.david.form.data.column.Column
import com.galsabex.vms.R
import com.galsabex.vms.bean.TripReportDisplay

class TRFragment : BaseReportFragment<TripReportDisplay>() {

    /**
     * Flags for BaseReportFragment: this screen turns off both the back action and the action bar.
     */
    override val canBack: Boolean = false

    override val noActionBar: Boolean = true

    override val key: String = "trips"

    override val tableTitle: String by lazy {
        // A missing driving entry reads as false and gives the parking title; requireArguments
        // throws if the fragment has no arguments at all.
        getString(if (requireArguments().getBoolean("driving")) R.string.tab_report_driving else R.string.tab_report_parking)
    }
    override val columns: Array<Column<*>> by lazy {
        arrayOf<Column<*>>(
            Column<Any>(getString(R.string.label_vehicle_no), "vehName"),
            Column<Any>(getString(R.string.table_t), "time"),
            Column<Any>(getString(R.string.table_longitude), "longitude"),
            Column<Any>(getString(R.string.table_latitude), "latitude"),
            Column<Any>(getString(R.string.table_duration), "accDisplay")
        )
    }

}
