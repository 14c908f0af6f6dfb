/*
 * Line chart form of the chart manager: each value becomes a plain point, all points form one line
 * data set drawn without circles and plotted against the left axis, and that set alone becomes the
 * chart's line data.
 */
package com.galsabex.vms.ui

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineChartManager<T : ChartValue>(chart: LineChart) :
    ChartManager<LineChart, LineData, LineDataSet, Entry, T>(chart) {
    override fun onCreateEntry(x: Float, y: Float): Entry {
        return Entry(x, y)
    }

    override fun onCreateDataSet(entries: List<Entry>): LineDataSet {
        return LineDataSet(entries, null).apply {
            setDrawCircles(false)
            // Matches the left axis the manager configures and whose transformer the axis renderer
            // uses.
            axisDependency = YAxis.AxisDependency.LEFT
        }
    }

    override fun onSetup(dataSet: LineDataSet): LineData {
        val dataSets: ArrayList<ILineDataSet> = arrayListOf()
        dataSets.add(dataSet)
        return LineData(dataSets)
    }
}
