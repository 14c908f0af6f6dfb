package com.galsabex.vms.net.http

import com.galsabex.vms.bean.Vehicle
import org.alvonor.kotlinx.days
import org.alvonor.kotlinx.getFormatString
import retrofit2.Call
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

object MultiDayRequest {

    /**
     * Splits begin..end into one request per day, all sent at once, and reports a single merged
     * list after every day has answered.
     */
    private fun <T> multiDayRequest(
        begin: Date,
        end: Date,
        callback: DataListCallback<T>,
        request: (Date, Date) -> Call<ApiResponseListBean<T>>
    ) {
        // The loop runs dayDiff + 1 times; e.g. if days() returns 2, three requests go out.
        val dayDiff = days(begin, end)
        val cStart = Calendar.getInstance()
        cStart.time = begin
        cStart.set(Calendar.HOUR_OF_DAY, 0)
        cStart.set(Calendar.MINUTE, 0)
        cStart.set(Calendar.SECOND, 0)
        val cEnd = Calendar.getInstance()
        cEnd.time = begin
        cEnd.set(Calendar.HOUR_OF_DAY, 23)
        cEnd.set(Calendar.MINUTE, 59)
        cEnd.set(Calendar.SECOND, 59)
        var doneTasks = 0
        var failed = false
        // Each day's rows by day, so the merged list is in day order whatever order they arrive in.
        val dayLists = arrayOfNulls<List<T>>(dayDiff + 1)
        for (i in 0..dayDiff) {
            // The first slice starts at begin's exact time rather than midnight, and the last
            // (below) ends at end rather than 23:59:59.
            if (i == dayDiff) {
                cEnd.time = end
            }
            request(if (i == 0) begin else cStart.time, cEnd.time).enqueue(ApiListCallback(object : DataListCallback<T> {
                override fun onResult(result: ApiResponseListBean<T>) {
                    doneTasks++
                    dayLists[i] = result.data
                    if (doneTasks == dayDiff + 1) {
                        // The last response to arrive carries the merged list; its other fields
                        // are passed on as is.
                        result.data = dayLists.flatMapTo(ArrayList()) { it.orEmpty() }
                        callback.onResult(result)
                    }
                }

                // The first error is forwarded once for the whole range. Errors do not count toward
                // doneTasks, so onResult then never fires.
                override fun onError(error: ApiErrorBean) {
                    if (!failed) {
                        failed = true
                        callback.onError(error)
                    }
                }
            }))
            cStart.add(Calendar.DATE, 1)
            cEnd.add(Calendar.DATE, 1)
        }
    }

    fun <T> multiDayVehRequest(
        vehicle: Vehicle,
        begin: Date,
        end: Date,
        callback: DataListCallback<T>,
        request: (Map<String, String>) -> Call<ApiResponseListBean<T>>
    ) {
        // Each day's request gets its own copy of the map, so a call cloned for a retry still
        // reads its own day's BeginTime and EndTime.
        val params = HashMap<String, String>()
        params["VehID"] = vehicle.id
        multiDayRequest(begin, end, callback) { startDate: Date, endDate: Date ->
            request(HashMap(params).apply {
                this["BeginTime"] = startDate.getFormatString()
                this["EndTime"] = endDate.getFormatString()
            })
        }
    }
}
