/*
 * Shows alert report rows in a table with vehicle, time, alert type, speed and direction columns.
 */
package com.galsabex.vms.navigation.report

import com.bin.david.form.data.column.Column
import com.galsabex.vms.R
import com.galsabex.vms.bean.AlertReport

class AlertReportFragment : BaseReportFragment<AlertReport>() {

    /**
     * Must equal the bundle key that AlertQueryFragment uses for its rows.
     */
    override val key: String
        get() = "alerts"

    /**
     * Lazy so that getString runs once the fragment is attached. Each second argument names the
     * bound AlertReport property.
     */
    override val columns: Array<Column<*>> by lazy {
        arrayOf<Column<*>>(
            Column<String>(getString(R.string.label_vehicle_no), "vehName"),
            Column<String>(getString(R.string.table_time), "time"),
            Column<String>(getString(R.string.table_alert_type), "alertDisplay"),
            Column<String>(getString(R.string.table_speed), "speed"),
            Column<String>(getString(R.string.table_direction), "directionDisplay")
        )
    }

    override val tableTitle: String by lazy {
        getString(R.string.report_alert)
    }

}
