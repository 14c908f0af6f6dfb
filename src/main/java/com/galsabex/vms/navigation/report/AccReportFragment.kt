/*
 * Shows ACC report rows in a table. Headers for the start and end columns switch between ACC-on
 * and ACC-off wording according to the "isOn" argument.
 */
package com.galsabex.vms.navigation.report

import androidx.navigation.fragment.navArgs
import com.bin.david.form.data.column.Column
import com.galsabex.vms.R
import com.galsabex.vms.bean.AccReport

class AccReportFragment : BaseReportFragment<AccReport>() {

    override val key: String
        get() = "accs"

    /**
     * Parsed from the fragment arguments on first access. A missing "isOn" becomes true.
     */
    private val navArgs: AccReportFragmentArgs by navArgs()

    /**
     * Lazy so that getString and navArgs run only after the fragment is attached. Each second
     * argument names the AccReport property bound to that column.
     */
    override val columns: Array<Column<*>> by lazy {
        arrayOf<Column<*>>(
            Column<String>(getString(R.string.label_vehicle_no), "vehName"),
            Column<String>(getString(if (navArgs.isOn) R.string.table_acc_on_start else R.string.table_acc_off_start), "StartTime"),
            Column<String>(getString(if (navArgs.isOn) R.string.table_acc_on_end else R.string.table_acc_off_end), "EndTime"),
            Column<String>(getString(R.string.table_diver_name), "DriverName"),
            Column<String>(getString(R.string.table_duration), "timeDisplay"),
            Column<String>(getString(R.string.table_count_time), "totalTimeDisplay")
        )
    }

    override val tableTitle: String by lazy {
        getString(R.string.report_acc)
    }

}
