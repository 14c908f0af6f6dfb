/*
 * Supplies the key, title and column set for showing TotalReport rows as a table through
 * BaseReportFragment.
 */
package com.galsabex.vms.navigation.report

import com.bin.david.form.data.column.Column
import com.galsabex.vms.R
import com.galsabex.vms.bean.TotalReport

class TotalReportFragment : BaseReportFragment<TotalReport>() {
    override val key: String = "totals"

    /**
     * Lazy because getString reads the fragment's resources, which throws until the fragment is
     * attached to a context.
     */
    override val tableTitle: String by lazy { getString(R.string.report_total) }
    /**
     * Each column is bound to a TotalReport field by its name. The array order sets the column
     * order.
     */
    override val columns: Array<Column<*>> by lazy {
        // Ten columns in all; each field name string must match a TotalReport field as spelled,
        // case included.
        arrayOf(
            Column<String>(
                getString(R.string.label_vehicle_no),
                "vehName"
            ),
            Column<Int>(
                getString(R.string.table_acc_state),
                "accState"
            ),
            Column<String>(
                getString(R.string.table_date),
                "date"
            ),
            Column<String>(getString(R.string.table_t), "t"),
            Column<Int>(
                getString(R.string.table_speed_with_unit),
                "Speed"
            ),
            Column<Int>(
                getString(R.string.table_mileages),
                "mile"
            ),
            Column<String>(
                getString(R.string.label_owner_name),
                "own"
            ),
            Column<String>(
                getString(R.string.table_owner_no),
                "sim"
            ),
            Column<String>(
                getString(R.string.table_longitude),
                "lon"
            ),
            Column<String>(
                getString(R.string.table_latitude),
                "lat"
            )
        )
    }
}
