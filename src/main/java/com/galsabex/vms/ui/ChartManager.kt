/*
 * Sets up a chart's fixed styling once at construction, then turns a list of ChartValue items into
 * chart data: each item's title becomes an X-axis label and its value an entry at its list index.
 * Subclasses supply the entry, data set and data types through three hooks that setData calls in
 * order. The titles list is shared with the axis formatter, so setData and clear keep labels and
 * data in step. A nested renderer draws and measures labels split over several lines.
 */
package com.galsabex.vms.ui

import android.graphics.Canvas

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.galsabex.vms.R

/**
 * Type parameters must agree: onCreateEntry yields E, onCreateDataSet wraps those in S, and
 * onSetup wraps S in D, which is set as the chart's data.
 */
abstract class ChartManager<C : BarLineChartBase<*>, D : BarLineScatterCandleBubbleData<*>, S : DataSet<*>, E : Entry, V : ChartValue>(
    private val chart: C,
) {
    private val context = chart.context
    private val xAxis = chart.xAxis
    private val leftAxis = chart.axisLeft
    /**
     * Held by reference by XAxisValueFormatter, so changes here change the labels the axis draws.
     */
    private val titles = arrayListOf<String>()

    /**
     * Passing false lets the library space labels freely instead of forcing exactly this many.
     */
    var xCount
        get() = xAxis.labelCount
        set(value) {
            xAxis.setLabelCount(value, false)
        }

    var yCount
        get() = leftAxis.labelCount
        set(value) {
            leftAxis.setLabelCount(value)
        }

    var yMin
        get() = leftAxis.mAxisMinimum
        set(value) {
            leftAxis.mAxisMinimum = value
        }

    var yMax
        get() = leftAxis.mAxisMaximum
        set(value) {
            leftAxis.mAxisMaximum = value
        }

    init {
        // Runs inside the constructor, so an onInit override executes before the subclass's own
        // properties are initialized.
        initChart()
    }

    private fun initChart() {
        chart.apply {
            setDrawBorders(true)
            legend.isEnabled = false
            setNoDataText(context.getString(R.string.text_loading))
            xAxis.apply {
                setPosition(XAxis.XAxisPosition.BOTTOM)
                // Keeps labels on whole x values, matching the integer indexes setData uses as x.
                granularity = 1f
                valueFormatter = XAxisValueFormatter(titles)
            }
            // Replaces the default renderer so labels containing "\n" are drawn and sized as
            // several lines.
            setXAxisRenderer(LinesXAxisRenderer(this))
            leftAxis.apply {
                axisMinimum = 0f
            }
            axisRight.isEnabled = false
            description.isEnabled = false
            // Called last, so an override can change any default set above.
            onInit(this)
        }
    }

    protected open fun onInit(chart: C) {

    }

    fun setScaleEnabled(enabled: Boolean) {
        chart.setScaleEnabled(enabled)
    }

    /**
     * Values A=3 and B=5 give titles [A, B] and entries (0, 3) and (1, 5), so the label at x=1
     * reads B.
     */
    fun setData(values: List<V>) {
        // Clearing first restarts titles at index 0, keeping each title aligned with its entry's
        // x.
        clear()
        val entries = arrayListOf<E>()
        values.forEachIndexed { index, value ->
            titles.add(value.chartTitle)
            entries.add(onCreateEntry(index.toFloat(), value.chartValue))
        }
        val dataSet = onCreateDataSet(entries)
        dataSet.setDrawValues(false)
        val lineData = onSetup(dataSet)
        // The chart is typed with a star projection, so assigning D needs this cast.
        @Suppress("UNCHECKED_CAST")
        (chart as BarLineChartBase<D>).data = lineData
    }

    fun clear() {
        titles.clear()
        chart.clear()
    }

    /**
     * Called once per value, in list order, with the list index as x.
     */
    protected abstract fun onCreateEntry(x: Float, y: Float): E

    protected abstract fun onCreateDataSet(entries: List<E>): S

    protected abstract fun onSetup(dataSet: S): D

    class XAxisValueFormatter(private val titles: ArrayList<String>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // With 3 titles, 4f gives index 1; negative values keep their sign and, like any value
            // when there are no titles, use the default formatting.
            val i = if (titles.isEmpty()) -1 else (value % titles.size).toInt()
            // Fractional values truncate toward zero, so 1.5 shows the title at index 1.
            return if (i < 0) super.getFormattedValue(value) else titles[i]
        }
    }

    // X axis renderer that supports labels split over several lines by "\n".
    private class LinesXAxisRenderer(chart: BarLineChartBase<*>) :
        XAxisRenderer(
            chart.viewPortHandler,
            chart.xAxis,
            chart.getTransformer(YAxis.AxisDependency.LEFT),
        ) {
        override fun drawLabel(
            c: Canvas?,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF?,
            angleDegrees: Float,
        ) {
            // Each line shares the same x and moves down one text size per line; with size 30, the
            // third line is drawn at y + 60.
            formattedLabel.split("\n").forEachIndexed { index, line ->
                super.drawLabel(c, line, x, y + index * mAxisLabelPaint.textSize, anchor, angleDegrees)
            }
        }

        /**
         * Stores the label sizes the axis uses to reserve room, covering the tallest multi-line
         * label.
         */
        override fun computeSize() {
            val longestLabel = mXAxis.longestLabelWithLines

            // Set before measuring so the size reflects the axis font.
            mAxisLabelPaint.typeface = mXAxis.typeface
            mAxisLabelPaint.textSize = mXAxis.textSize

            val labelSize = Utils.calcTextSize(mAxisLabelPaint, longestLabel)

            val labelWidth = labelSize.width

            // Height is one line's font height times the most lines any label has; three lines at
            // height 20 give 60.
            val labelHeight = mXAxis.maxLabelLines.let {
                val fm = mAxisLabelPaint.fontMetrics
                (fm.bottom - fm.top) * it
            }

            // Bounding box of the label turned by the axis rotation angle, used for slanted
            // labels.
            val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                labelWidth,
                labelHeight,
                mXAxis.labelRotationAngle,
            )

            mXAxis.mLabelWidth = Math.round(labelWidth)
            mXAxis.mLabelHeight = Math.round(labelHeight)
            mXAxis.mLabelRotatedWidth = Math.round(labelRotatedSize.width)
            mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height)

            // Both sizes come from the library's pool and are returned here, so neither may be
            // used afterwards.
            FSize.recycleInstance(labelRotatedSize)
            FSize.recycleInstance(labelSize)
        }
    }
}
