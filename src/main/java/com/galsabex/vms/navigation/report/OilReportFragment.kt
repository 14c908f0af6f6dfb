/*
 * Shows fuel statistics as a table and as a line chart in a custom layout. Rows come from the oils
 * argument filled by OilQueryFragment. onViewCreated fixes the chart's axes, and once the table is
 * built, onTableInitialized passes the same list to the chart.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bin.david.form.data.column.Column
import com.github.mikephil.charting.charts.LineChart
import com.galsabex.vms.R
import com.galsabex.vms.bean.OilStatistic
import com.galsabex.vms.ui.LineChartManager

class OilReportFragment : BaseReportFragment<OilStatistic>() {

    /**
     * Must equal the bundle key that OilQueryFragment uses when it navigates here.
     */
    override val key: String = "oils"

    override val tableTitle: String by lazy { getString(R.string.report_fuel_consumption) }
    override val columns: Array<Column<*>> by lazy {
        arrayOf<Column<*>>(
            Column<Any>(getString(R.string.label_vehicle_no), "vehName"),
            Column<Any>(getString(R.string.table_t), "time"),
            Column<Any>(getString(R.string.table_fuel_scale), "scale1"),
            Column<Any>(getString(R.string.table_fuel_l), "scale2"),
            Column<Any>(getString(R.string.table_speed), "velocity"),
            Column<Any>(getString(R.string.table_mileages), "runmile")
        )
    }

    override fun onCreateCustomView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.custom_oil_report, container, false)
    }

    /**
     * Lazy because requireView works only after the view exists; it is first used in
     * onViewCreated, so oil_chart from custom_oil_report must be in this fragment's view tree by
     * then.
     */
    private val chartManager: LineChartManager<OilStatistic> by lazy {
        LineChartManager<OilStatistic>(requireView().findViewById<LineChart>(R.id.oil_chart))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fixed axes: three x labels and a y range of 0 to 5 split into five steps, with zoom
        // turned off.
        chartManager.xCount = 3
        chartManager.yMax = 5f
        chartManager.yMin = 0f
        chartManager.yCount = 5
        chartManager.setScaleEnabled(false)
    }

    override fun onTableInitialized(tList: ArrayList<OilStatistic>) {
        // Uses the same list the table was built from, so the chart and the table show the same
        // rows.
        chartManager.setData(tList)
    }

}
