/*
 * Checks the calculations behind the reports on rows parsed with Gson, as the server sends them.
 * Covered are trip splitting by ACC state, running totals of ACC time, mileage to fuel and cost,
 * alert names and compass directions, and day-by-day merging in MultiDayRequest. Each calculation
 * runs first and setup(context) afterwards, because the display strings are built in setup from
 * the app's resources. The Later call stores each day's answer, so the test can deliver the days
 * in reverse order.
 */
package com.galsabex.vms

import android.content.Context
import com.galsabex.vms.bean.AccReport
import com.galsabex.vms.bean.AlertReport
import com.galsabex.vms.bean.MileageVehicle
import com.galsabex.vms.bean.TripReport
import com.galsabex.vms.bean.TripReportDisplay
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.bean.calTrips
import com.galsabex.vms.bean.calculateOil
import com.galsabex.vms.bean.setup
import com.galsabex.vms.net.http.ApiErrorBean
import com.galsabex.vms.net.http.ApiResponseListBean
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.net.http.MultiDayRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Request
import okio.Timeout
import org.alvonor.kotlinx.getDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The rules the reports rest on, given rows as the server sends them. */
@RunWith(RobolectricTestRunner::class)
class ReportRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * TypeToken.getParameterized builds List<T> at run time, which the reified T makes possible,
     * so Gson creates real T objects rather than generic maps.
     */
    private inline fun <reified T> rows(json: String): List<T> =
        Gson().fromJson(json, TypeToken.getParameterized(List::class.java, T::class.java).type)

    @Test
    fun calTripsEndsARunWhenAccGoesOffAndClosesTheStopWhenItComesOn() {
        val points = rows<TripReport>("""[
            {"time":"2024/03/15 08:00:00","velocity":30,"isAcc":true},
            {"time":"2024/03/15 08:10:00","velocity":40,"isAcc":true},
            {"time":"2024/03/15 08:15:00","velocity":0,"isAcc":false},
            {"time":"2024/03/15 08:45:00","velocity":0,"isAcc":false},
            {"time":"2024/03/15 09:00:00","velocity":0,"isAcc":true},
            {"time":"2024/03/15 09:05:00","velocity":0,"isAcc":true}]""")
        val running = arrayListOf<TripReportDisplay>()
        val parking = arrayListOf<TripReportDisplay>()
        // The run covers the ACC-on points from 08:00 to 08:10, which is the 10 min row, and the
        // 08:15 off point adds a Stopped row. The stop lasts from 08:15 until ACC comes on at
        // 09:00, 45 min, and is listed under the time it ended.
        calTrips(points, running, parking)
        (running + parking).forEach { it.setup(context) }
        assertEquals(listOf("2024/03/15 08:00:00" to "10 min 0 s", "2024/03/15 08:15:00" to "Stopped"),
            running.map { it.time to it.accDisplay })
        assertEquals(listOf("2024/03/15 09:00:00" to "45 min 0 s"), parking.map { it.time to it.accDisplay })
    }

    @Test
    fun accCalTimeKeepsARunningTotalShownInWholeSeconds() {
        val accs = rows<AccReport>("""[{"TimeContinue":59.9},{"TimeContinue":3600},{"TimeContinue":86400}]""")
        AccReport.calTime(accs)
        accs.forEach { it.setup(context) }
        // Totals accumulate row by row: 59.9, then 59.9 + 3600 = 3659.9, then + 86400 = 90059.9.
        assertEquals(listOf(59.9, 3659.9, 90059.9), accs.map { it.totalTime })
        // The display drops the fraction: 59.9 s is just 59 s. 90059.9 s is 1 d (86400) + 1 h
        // (3600) + 59 s, and a zero minutes part is still shown once a larger unit is present.
        assertEquals(listOf("59 s", "1 h 0 min 0 s", "1 d 0 h 0 min 0 s"), accs.map { it.timeDisplay })
        assertEquals(listOf("59 s", "1 h 0 min 59 s", "1 d 1 h 0 min 59 s"), accs.map { it.totalTimeDisplay })
    }

    @Test
    fun calculateOilGivesKilometresFuelAndCost() {
        fun oil(start: String, end: String, function: Int) =
            rows<MileageVehicle>("""[{"StartMile":"$start","EndMile":"$end"}]""")[0]
                .apply { calculateOil(8f, 2f, function, 10f) }
                .run { listOf(startMileKM, endMileKM, totalMileKM, oil, oilPrice) }
        // Mileage arrives in metres, so 120000 and 320000 become 120 and 320 km, 200 km apart. 200
        // × 8 / 100 = 16 L, plus 10 percent for function 1 gives 17.6 L, and times the price 2
        // gives 35.2.
        assertEquals(listOf(120.0, 320.0, 200.0, 17.6, 35.2), oil("120000", "320000", 1))
        // With function -1 the 10 percent is taken off, 16 − 1.6 = 14.4. With 0 the plain 16 L
        // stands.
        assertEquals(14.4, oil("120000", "320000", -1)[3], 1e-9)
        assertEquals(16.0, oil("120000", "320000", 0)[3], 1e-9)
        // Mileage text that does not parse as a number leaves every figure at zero instead of
        // throwing.
        assertEquals(listOf(0.0, 0.0, 0.0, 0.0, 0.0), oil("", "abc", 1))
    }

    @Test
    fun alertSetupNamesTypesAndDirection() {
        val angles = listOf(0, 90, 180, 270, 360, 10, 45, 170, 315, 350)
        // All alerts share alarmtype 1000000001; only the angle varies.
        val alerts = angles.map { rows<AlertReport>("""[{"angle":$it,"alarmtype":"1000000001"}]""")[0] }
        alerts.forEach { it.setup(context) }
        // That alarmtype names two types, joined by a comma and a space.
        assertEquals("Robbery, Main power off", alerts[0].alertDisplay)
        // Multiples of 90 give a bare direction, and 360 wraps to North. Other angles give an axis
        // plus the offset toward the next one: 10 is North 10° East, 170 is South 10° East and 350
        // is North 10° West. The halfway angles 45 and 315 come out as East 45° North and North
        // 45° West.
        assertEquals(listOf("North", "East", "South", "West", "North", "North 10° East", "East 45° North",
            "South 10° East", "North 45° West", "North 10° West"), alerts.map { it.directionDisplay })
    }

    /** Answers when told to, so the days can answer in any order. */
    private class Later<T>(private val data: List<T>, private val answers: MutableList<() -> Unit>) :
        Call<ApiResponseListBean<T>> {
        /**
         * enqueue only stores the answer; nothing reaches the callback until the test runs the
         * stored lambda.
         */
        override fun enqueue(callback: Callback<ApiResponseListBean<T>>) {
            answers += { callback.onResponse(this, Response.success(ApiResponseListBean(data = data.toMutableList()))) }
        }
        /**
         * The remaining Call members only satisfy the interface; execute and request throw if
         * reached.
         */
        override fun execute(): Response<ApiResponseListBean<T>> = throw UnsupportedOperationException()
        override fun isExecuted() = true
        override fun cancel() {}
        override fun isCanceled() = false
        override fun clone() = this
        override fun request(): Request = throw UnsupportedOperationException()
        override fun timeout(): Timeout = Timeout.NONE
    }

    @Test
    fun multiDayRequestAsksDayByDayAndMergesInDayOrder() {
        val vehicle = rows<Vehicle>("""[{"id":"V12"}]""")[0]
        fun ask(begin: String, end: String): Pair<List<String>, List<Int>?> {
            val asked = mutableListOf<String>()
            val answers = mutableListOf<() -> Unit>()
            var merged: List<Int>? = null
            MultiDayRequest.multiDayVehRequest(vehicle, begin.getDate(), end.getDate(), object : DataListCallback<Int> {
                override fun onResult(result: ApiResponseListBean<Int>) { merged = result.data }
                override fun onError(error: ApiErrorBean) {}
            }) { map ->
                assertEquals("V12", map["VehID"])
                asked += "${map["BeginTime"]}..${map["EndTime"]}"
                // Day n answers [n, 10n], so the merged list shows which day each value came from.
                Later(listOf(asked.size, asked.size * 10), answers)
            }
            // Answers are delivered last day first, yet the expected merge is 1, 10, 2, 20, 3, 30,
            // so merging follows day order, not arrival order.
            answers.reversed().forEach { it() }
            return asked to merged
        }
        assertEquals(listOf("2024-03-15 08:00:00..2024-03-15 23:59:59", "2024-03-16 00:00:00..2024-03-16 23:59:59",
            "2024-03-17 00:00:00..2024-03-17 06:00:00") to listOf(1, 10, 2, 20, 3, 30),
            ask("2024-03-15 08:00:00", "2024-03-17 06:00:00"))
        // A range inside one day is asked once, with its own begin and end.
        assertEquals(listOf("2024-03-15 08:00:00..2024-03-15 09:00:00") to listOf(1, 10),
            ask("2024-03-15 08:00:00", "2024-03-15 09:00:00"))
    }
}
