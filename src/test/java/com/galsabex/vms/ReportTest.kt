/*
 * Walks each report as a user would: log in, open Reports from the drawer, pick a report, fill the
 * query screen through its dialogs and widgets, query, then read the report table's cell texts.
 * Dialogs are found by tag in the outer screen's child fragment manager. Each step idles the main
 * looper so that dialogs, fragment transactions and network answers land before the next step.
 * fill only works after openReport, because the rows it taps belong to the query screen. query
 * waits until navigation reaches the given report destination.
 */
package com.galsabex.vms

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.bin.david.form.core.SmartTable
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each report from the app's start: drawer -> Reports -> query screen -> report table. */
class ReportTest : AppTest() {

    /** Logs in, opens Reports from the drawer and taps the report at [index]. */
    private fun openReport(index: Int) {
        login()
        drawer(R.id.nav_report_manager)
        // The tests use these Reports rows: 0 ACC, 1 alert, 2 fuel, 3 mileage, 4 over speed, 5
        // summary, 6 trip.
        view<ListView>(android.R.id.list).run { performItemClick(getChildAt(index), index, 0) }
        idle(300)
    }

    /**
     * The query screen sits directly in the outer host, so its dialogs are looked up on screen,
     * not on an inner drawer host.
     */
    private fun dialog(tag: String) =
        (screen.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog

    private fun tapRow(row: Int) {
        // On query_list, row 0 picks the vehicle, row 1 the begin time and row 2 the end time.
        view<ListView>(R.id.query_list).performItemClick(null, row, 0)
        idle(300)
    }

    /** Picks the group, then the vehicle, from the two list dialogs. */
    private fun pickVehicle() {
        tapRow(0)
        for ((tag, text) in listOf("VehGroupList" to "Sydney depot", "VehicleList" to "NSW-101")) {
            // Each list dialog appears only after its data arrive, so the loop waits for the
            // fragment by tag before reading its list. Picking the group is what brings up the
            // vehicle dialog.
            waitUntil { screen.childFragmentManager.findFragmentByTag(tag) != null }
            val list = dialog(tag).findViewById<ListView>(android.R.id.list)
            // first throws when no row's text matches, failing the test at this point.
            val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
            list.performItemClick(null, i, 0)
            idle(300)
        }
    }

    /** Sets row 1 (begin) or 2 (end) through DateTimeDialog, March 2024. */
    private fun pickDate(row: Int, day: Int, hour: Int, minute: Int) {
        tapRow(row)
        val d = dialog("DateTime")
        // DatePicker months count from 0, so 2 is March.
        d.findViewById<DatePicker>(R.id.date_picker).updateDate(2024, 2, day)
        d.findViewById<TimePicker>(R.id.time_picker).run { this.hour = hour; this.minute = minute }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(300)
    }

    /** Vehicle NSW-101, from 15 March 00:00 until 16 March 23:59. */
    private fun fill() {
        pickVehicle()
        pickDate(1, 15, 0, 0)
        pickDate(2, 16, 23, 59)
    }

    /** Taps Query and waits for the [report] screen. */
    private fun query(report: Int) {
        click(R.id.btn_query)
        waitUntil { nav.currentDestination?.id == report }
        idle(500)
    }

    /**
     * Defaults to the visible screen's view. The trip report passes each tab page's view instead,
     * because it holds one table per page.
     */
    private fun table(root: View = screen.requireView()) =
        root.findViewById<SmartTable<Any>>(R.id.smart_table).tableData.cellTexts

    /** Taps the check box (or radio button) showing [text]. */
    private fun tick(text: String) {
        // Searches depth first and returns the first CompoundButton whose text equals text
        // exactly. The !! fails the test when none is found.
        fun find(v: View): CompoundButton? = if (v is CompoundButton && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(screen.requireView())!!.performClick()
        idle()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun accReportListsOffPeriodsWithRunningTotal() {
        openReport(0)
        // With ACC off ticked, the rows list only off periods. Total time adds each duration to
        // the ones before it: 55 min, then 55 + 45 = 1 h 40 min.
        tick("ACC off")
        fill()
        query(R.id.acc_report_fragment)
        assertEquals(listOf(
            listOf("Vehicle no.", "ACC off from", "ACC off until", "Driver", "Duration", "Total time"),
            listOf("NSW-101", "2024-03-15 12:05:00", "2024-03-15 13:00:00", "Sam Lee", "55 min 0 s", "55 min 0 s"),
            listOf("NSW-101", "2024-03-16 11:00:00", "2024-03-16 11:45:00", "Ana Ruiz", "45 min 0 s", "1 h 40 min 0 s")
        ), table())
    }

    @Test
    fun alertReportListsTheTickedTypes() {
        openReport(1)
        fill()
        // After this tap no alert type is left ticked, so the query below is refused with a toast.
        tick("Robbery")
        click(R.id.btn_query)
        assertEquals("Select at least one alert type", toast())
        // With Over speed ticked, only over-speed alerts come back.
        tick("Over speed")
        query(R.id.alert_report_fragment)
        assertEquals(listOf(
            listOf("Vehicle no.", "Time", "Alert type", "Speed", "Direction"),
            listOf("NSW-101", "2024-03-15 08:20:05", "Over speed", "95", "West 45° South"),
            listOf("NSW-101", "2024-03-16 02:30:00", "Over speed", "102", "North 30° West")
        ), table())
    }

    @Test
    fun fuelReportShowsTableAndChart() {
        openReport(2)
        fill()
        query(R.id.oil_report_fragment)
        assertEquals(listOf(
            listOf("Vehicle no.", "Time", "Fuel scale", "Fuel level (L)", "Speed", "Mileage (km)"),
            listOf("NSW-101", "2024-03-15 08:00:00", "320.5", "48.2", "35", "120300"),
            listOf("NSW-101", "2024-03-15 12:00:00", "290.0", "43.6", "0", "135800"),
            listOf("NSW-101", "2024-03-15 18:00:00", "250.1", "37.5", "20", "198500"),
            listOf("NSW-101", "2024-03-16 09:00:00", "400.0", "60.0", "80", "210300")
        ), table())
        val chart = view<LineChart>(R.id.oil_chart)
        // The chart plots the table's Fuel level column, one entry per row in row order.
        assertEquals(listOf(48.2f, 43.6f, 37.5f, 60f), chart.data.getDataSetByIndex(0).let { d -> (0 until d.entryCount).map { d.getEntryForIndex(it).y } })
        // The x axis is indexed by row, and the formatter splits row 3's time into date and time
        // on two lines.
        assertEquals("2024-03-16\n09:00:00", chart.xAxis.valueFormatter.getFormattedValue(3f))
    }

    @Test
    fun mileageReportChecksWorkTimeAndAddsFuelCost() {
        openReport(3)
        type(R.id.fuel_consumption, "7.5")
        type(R.id.price, "2")
        tick("Adjust mileage")
        type(R.id.ratio, "10")
        // With Working hours only ticked, the work times are checked. Setting work end to 07:00
        // gives the refused query below, and unticking the box lets the same form through.
        tick("Working hours only")
        click(R.id.work_end)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(7, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        fill()
        click(R.id.btn_query)
        assertEquals("Work end must not be before work start", toast())
        tick("Working hours only")
        query(R.id.mileage_report_fragment)
        // Adjust mileage with ratio 10 adds 10 percent to the fuel: 78.5 km × 7.5 / 100 = 5.8875
        // L, plus 10 percent is 6.47625 L, and times price 2 is 12.9525. The second row gives 44.6
        // × 0.075 × 1.1 = 3.6795 L.
        assertEquals(listOf(
            listOf("Vehicle no.", "Start time", "Start mileage (km)", "End time", "End mileage (km)",
                "Mileage (km)", "Fuel (L)", "Cost"),
            listOf("NSW-101", "2024-03-15 07:55:00", "120.0", "2024-03-15 18:10:00", "198.5", "78.5", "6.47625", "12.9525"),
            listOf("NSW-101", "2024-03-16 08:30:00", "198.5", "2024-03-16 11:00:00", "243.1", "44.6", "3.6795", "7.359")
        ), table())
        // The total line sums the rows' mileage, 78.5 + 44.6 = 123.10 km, shown to two decimals.
        assertTrue("Total mileage: 123.10 km" in visibleTexts())
    }

    @Test
    fun overspeedReportSaysNoDataThenListsFasterRuns() {
        openReport(4)
        fill()
        // No run in these days reaches 200 km/h, so the query ends in a No data toast instead of
        // the report screen.
        type(R.id.max_speed, "200")
        click(R.id.btn_query)
        waitUntil { toast() == "No data" }
        type(R.id.max_speed, "90")
        server.expireTokens() // each day's call logs in again and is sent once more for its own day
        query(R.id.speed_report_fragment)
        assertEquals(listOf(
            listOf("Vehicle no.", "Start time", "End time", "Duration", "Max speed (km/h)"),
            listOf("NSW-101", "2024-03-15 08:20:00", "2024-03-15 08:21:30", "1 min 30 s", "95"),
            listOf("NSW-101", "2024-03-16 09:10:00", "2024-03-16 09:12:00", "2 min 0 s", "110")
        ), table())
    }

    @Test
    fun summaryReportListsTheDaysRows() {
        openReport(5)
        fill()
        query(R.id.total_report_fragment)
        assertEquals(listOf(
            listOf("Vehicle no.", "ACC", "Date", "Time", "Speed (km/h)", "Mileage (km)", "Owner name",
                "Owner no.", "Longitude", "Latitude"),
            listOf("NSW-101", "ACC on", "2024-03-15", "08:20:00", "72", "120450", "Harbour Freight", "0412000012", "151.184", "-33.9"),
            listOf("NSW-101", "ACC off", "2024-03-15", "12:05:00", "0", "135800", "Harbour Freight", "0412000012", "151.165", "-33.925"),
            listOf("NSW-101", "ACC on", "2024-03-16", "09:10:00", "80", "210300", "Harbour Freight", "0412000012", "151.24", "-33.87")
        ), table())
    }

    @Test
    fun tripReportSplitsDrivingAndParking() {
        openReport(6)
        fill()
        query(R.id.trip_report_fragment)
        // The trip report's child fragments are its tab pages, Driving first and Parking second,
        // matching the tab titles checked below.
        val pages = screen.childFragmentManager.fragments.map { it.requireView() }
        val head = listOf("Vehicle no.", "Time", "Longitude", "Latitude", "Duration")
        assertEquals(listOf(head,
            listOf("NSW-101", "2024/03/15 08:00:00", "151.205", "-33.876", "20 min 0 s"),
            listOf("NSW-101", "2024/03/15 08:40:00", "151.165", "-33.925", "Stopped"),
            listOf("NSW-101", "2024/03/15 13:00:00", "151.165", "-33.925", "Started")
        ), table(pages[0]))
        assertEquals(listOf(head,
            listOf("NSW-101", "2024/03/15 13:00:00", "151.165", "-33.925", "4 h 10 min 0 s")
        ), table(pages[1]))
        assertEquals(listOf("Driving", "Parking"), view<TabLayout>(R.id.tab_layout).let { t ->
            (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } })
    }
}
