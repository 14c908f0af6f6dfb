/*
 * Drives the track query and playback screens as a user would. queryTrack logs in and opens the
 * groups screen so the vehicles are loaded before the query dialogs need them. It then picks a
 * group and a vehicle, sets the start and end dates through the date dialog, and waits for the
 * playback destination. Both tests share that path. The second then plays the track on the map,
 * reading the marker, the on-screen texts and the playback model's current point to check pausing,
 * stopping, speed changes and the end of the run.
 */
package com.galsabex.vms

import android.app.AlertDialog
import android.os.SystemClock
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TimePicker
import androidx.lifecycle.ViewModelProvider
import com.galsabex.vms.bean.HisVehicle
import com.galsabex.vms.map.PlayTrackModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackQueryTest : MapScreenTest() {

    /** Sets a query row's date through its DateTimeDialog, as a user would. */
    private fun setDate(row: Int, day: Int, hour: Int, minute: Int) {
        val rows = view<ListView>(R.id.query_list)
        rows.performItemClick(rows.getChildAt(row), row, row.toLong())
        idle()
        val d = dialog("DateTime") as AlertDialog
        // DatePicker months count from 0, so 2 is March; hour and minute go on the TimePicker
        // before OK commits them to the row.
        d.findViewById<DatePicker>(R.id.date_picker).updateDate(2024, 2, day)
        d.findViewById<TimePicker>(R.id.time_picker).apply { this.hour = hour; this.minute = minute }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** From the start: load the vehicles (groups screen), query NSW-101's track of 15-16 March. */
    private fun queryTrack() {
        login()
        drawer(R.id.nav_veh_group_list)
        waitUntil { view<ListView>(android.R.id.list).childCount > 0 }
        drawer(R.id.nav_track_query)
        val rows = view<ListView>(R.id.query_list)
        rows.performItemClick(rows.getChildAt(0), 0, 0)
        idle()
        pick(dialog("VehGroupList").findViewById(android.R.id.list), "Sydney depot")
        pick(dialog("VehicleList").findViewById(android.R.id.list), "NSW-101")
        // The rows still hold the default range of today, for which the query yields no data.
        click(R.id.btn_query) // today: nothing
        waitUntil { toast() == "No data" }
        setDate(1, 15, 0, 0)
        setDate(2, 16, 23, 59)
        // The rows show the picked minutes with :01 seconds on the start and :59 on the end.
        assertTrue(visibleTexts().containsAll(listOf("NSW-101", "2024-03-15 00:00:01", "2024-03-16 23:59:59")))
        click(R.id.btn_query)
        waitUntil { nav.currentDestination?.id == R.id.playback_fragment }
        idle(500)
    }

    @Test
    fun trackQueryLoadsEachDayAndOpensPlayback() {
        queryTrack()
        val histories = screen.requireArguments().getParcelableArrayList<HisVehicle>("histories")!!
        // The two days' points arrive as one list, the 15th's before the 16th's, each day in time
        // order.
        assertEquals(
            listOf("2024/03/15 07:55:00", "2024/03/15 08:00:00", "2024/03/15 08:20:00", "2024/03/15 08:40:00",
                "2024/03/16 08:30:00", "2024/03/16 09:10:00", "2024/03/16 11:00:00"), histories.map { it.time })
    }

    @Test
    fun playbackPlaysPausesStopsAtSpeedsAndEnds() {
        queryTrack()
        val map: GoogleMap = mapOf(screen.childFragmentManager.findFragmentByTag("Playback")!!)
        // the 15th's four points are one line; the 16th's are hours apart
        assertEquals(listOf(4), map.polylines.map { it.points.size })
        click(R.id.btn_show_hide)
        assertTrue(visibleTexts().containsAll(listOf("NSW-101", "2024/03/15 07:55:00", "Hide")))

        click(R.id.btn_play_pause)
        assertTrue("Pause" in visibleTexts())
        val car = map.markers.single()
        // Playback starts with the car on the first point; after 500 ms at 1x it stands on the
        // second point, whose time the panel now shows.
        assertEquals(LatLng(-33.8688, 151.2093), car.position)
        idle(500)
        assertEquals(LatLng(-33.876, 151.205), car.position)
        assertTrue(visibleTexts().containsAll(listOf("2024/03/15 08:00:00", "35")))

        click(R.id.btn_play_pause) // pause: the step under way ends the run
        idle(500)
        val paused = car.position
        idle(2000)
        // Over two more seconds the position stays put, so no further step was scheduled after the
        // pause.
        assertEquals(paused, car.position)
        click(R.id.btn_stop)
        assertTrue("Play" in visibleTexts())

        // Each press moves the speed one step through 1x, 2x, 4x, 8x, 16x and back to 1x, so six
        // presses leave it at 2x.
        for (speed in listOf("2x", "4x", "8x", "16x", "1x", "2x")) {
            click(R.id.btn_play_speed)
            assertTrue(speed in visibleTexts())
        }
        val played = mutableListOf<String?>()
        // The observer records each point's time; clearing right after drops the value LiveData
        // hands a new observer at once.
        ViewModelProvider(screen)[PlayTrackModel::class.java].currentInfo.observeForever { played += it.time }
        played.clear()
        val start = SystemClock.uptimeMillis()
        click(R.id.btn_play_pause) // from the start again, 250 ms a point
        assertEquals(LatLng(-33.8688, 151.2093), car.position)
        click(R.id.btn_play_pause) // a quick pause and play within the step's wait: still one run
        click(R.id.btn_play_pause)
        waitUntil { "2024/03/15 08:20:00" in visibleTexts() }
        waitUntil { toast() == "Playback finished" }
        assertTrue(SystemClock.uptimeMillis() - start < 2500) // seven points at 1x take 3.5 s
        // The car ends on the last point of the track.
        assertEquals(LatLng(-33.8915, 151.2767), car.position)
        // Every point played exactly once and in order, so the quick pause and play neither
        // started a second run nor skipped a point.
        assertEquals(screen.requireArguments().getParcelableArrayList<HisVehicle>("histories")!!.map { it.time }, played)
        assertTrue("Play" in visibleTexts())

        click(R.id.btn_show_hide)
        assertTrue("NSW-101" !in visibleTexts())
    }
}
