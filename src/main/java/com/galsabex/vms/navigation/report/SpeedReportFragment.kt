/*
 * Lists over-speed events in a table built by BaseReportFragment. The rows come from the speeds
 * argument that SpeedQueryFragment fills.
 */
package com.galsabex.vms.navigation.report

import com.bin.david.form.data.column.Column
import com.galsabex.vms.R
import com.galsabex.vms.bean.OverSpeed

class SpeedReportFragment : BaseReportFragment<OverSpeed>() {

    override val key: String = "speeds"

    override val tableTitle: String by lazy { getString(R.string.report_speed) }
    /**
     * The order here is the on-screen column order, and each second argument names the OverSpeed
     * field that the column shows.
     */
    override val columns: Array<Column<*>> by lazy {
        arrayOf<Column<*>>(
            Column<Any>(getString(R.string.label_vehicle_no), "vehName"),
            Column<Any>(getString(R.string.table_start_time), "StartTime"),
            Column<Any>(getString(R.string.table_end_time), "EndTime"),
            Column<Any>(getString(R.string.table_duration), "timeDisplay"),
            Column<Any>(getString(R.string.table_max_speed), "MaxVelocity")
        )
    }

}
