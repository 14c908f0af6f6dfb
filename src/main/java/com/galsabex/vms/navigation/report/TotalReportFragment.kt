package com.galsabex.vms.navigation.report

import com.bin.david.form.data.column.Column
import com.galsabex.vms.R
import com.galsabex.vms.bean.TotalReport

class TotalReportFragment : BaseReportFragment<TotalReport>() {
    /**
     * Identifier the base report screen uses for this report type.
     */
    override val key: String = "totals"

    /**
     * Lazy because getString needs the fragment attached to a context. Reading it at construction
     * would throw.
     */
    override val tableTitle: String by lazy { getString(R.string.report_total) }
    /**
     * Each column is bound to a TotalReport property by its name, so renaming a property keeps the
     * binding in step. The array order sets the column order.
     */
    override val columns: Array<Column<*>> by lazy {
        arrayOf(
            Column<String>(
                getString(R.string.label_vehicle_no),
                TotalReport::vehName.name
            ),
            Column<Int>(
                getString(R.string.table_acc_state),
                TotalReport::accState.name
            ),
            Column<String>(
                getString(R.string.table_date),
                TotalReport::date.name
            ),
            Column<String>(getString(R.string.table_t), TotalReport::t.name),
            Column<Int>(
                getString(R.string.table_speed_with_unit),
                TotalReport::speed.name
            ),
            Column<Int>(
                getString(R.string.table_mileages),
                TotalReport::mile.name
            ),
            Column<String>(
                getString(R.string.label_owner_name),
                TotalReport::own.name
            ),
            Column<String>(
                getString(R.string.table_owner_no),
                TotalReport::sim.name
            ),
            Column<String>(
                getString(R.string.table_longitude),
                TotalReport::lon.name
            ),
            Column<String>(
                getString(R.string.table_latitude),
                TotalReport::lat.name
            )
        )
    }
}
