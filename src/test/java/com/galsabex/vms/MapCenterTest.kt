/*
 * Drives the map centre screen from login onward. MapScreenTest adds helpers on top of AppTest:
 * one reaches the fragment inside the drawer's own NavHostFragment, one reads the GoogleMap a
 * SupportMapFragment hands out, and one picks rows in dialog lists. MapCenterTest then checks
 * vehicle markers, the info popup, ranging, the choice of navigation app and track playback. Each
 * helper idles the main looper after acting, because map callbacks, popups and network answers
 * only land while the looper runs. mapCentreWithAll ticks the root group in the groups screen
 * before opening the map, so that the map has vehicles to load.
 */
package com.galsabex.vms

import android.app.AlertDialog
import android.content.pm.PackageInfo
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.galsabex.vms.map.MapManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.alvonor.kotlinx.util.GPSUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** Drawer, groups screen and map helpers for the map screens' tests. */
abstract class MapScreenTest : AppTest() {
    // MapManager is an object: ranging left on by an earlier test would carry over.
    @Before
    fun notRanging() {
        MapManager.isRanging().value = false
    }

    /** The screen shown in the drawer's host. */
    protected val inner: Fragment
        get() = (screen.childFragmentManager.findFragmentById(R.id.nav_main_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The map a map fragment shows, as the stand-in holds it. */
    protected fun mapOf(f: Fragment): GoogleMap {
        // getMapAsync delivers through the main looper, so the callback has not run when the call
        // returns. idle() lets it fire, and m!! fails the test if no map was handed over.
        var m: GoogleMap? = null
        (f as SupportMapFragment).getMapAsync { m = it }
        idle()
        return m!!
    }

    /**
     * The map screens' dialogs are shown by the screen inside the drawer host, so they are looked
     * up in inner's child fragment manager rather than the activity's.
     */
    protected fun dialog(tag: String) = (inner.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!

    /** Clicks the row of a dialog's list that reads [text]. */
    protected fun pick(list: ListView, text: String) {
        // Matches on each item's toString(). first() throws NoSuchElementException when no row
        // reads text, which fails the test at this point.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(null, i, i.toLong())
        idle()
    }

    /**
     * Reads the latest toast from Robolectric's record, so a toast shown earlier in the test is
     * still returned until a newer one replaces it.
     */
    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Logs in, ticks the root group in the groups screen (all five vehicles), opens the map centre. */
    protected fun mapCentreWithAll(loggedIn: Boolean = false): GoogleMap {
        // loggedIn lets a test that has already logged in, and checked the empty map, reuse this
        // helper without launching a second activity.
        if (!loggedIn) login()
        drawer(R.id.nav_veh_group_list)
        // The group list fills from a network answer, so its rows exist only once that answer has
        // been handled. Row 0 is the root group.
        waitUntil { view<ListView>(android.R.id.list).childCount > 0 }
        view<ListView>(android.R.id.list).getChildAt(0).findViewById<CheckBox>(R.id.checkbox).isChecked = true
        drawer(R.id.nav_map_center)
        val map = mapOf(inner.childFragmentManager.findFragmentByTag("Map")!!)
        // Ten markers means five vehicles times two: a car marker titled with the vehicle's ip,
        // and a name label with no title.
        waitUntil { map.markers.size == 10 }
        return map
    }

    protected fun GoogleMap.car(ip: String): Marker = markers.first { it.title == ip }

    /** Taps a vehicle's marker; the info popup's view. */
    protected fun popup(map: GoogleMap, ip: String): View {
        // The info popup is a PopupWindow, not a dialog, so it is read as the latest popup the
        // application's shadow recorded.
        assertTrue(map.performMarkerClick(map.car(ip)))
        idle()
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(window.isShowing)
        return window.contentView
    }
}

class MapCenterTest : MapScreenTest() {
    @Test
    fun selectedVehiclesShowAtConvertedPositionsAndMove() {
        login()
        // Logging in lands on the map centre with nothing ticked yet. The app reports this by
        // toast and shows no markers.
        assertEquals("No vehicle selected", toast())
        assertEquals(0, mapOf(inner.childFragmentManager.findFragmentByTag("Map")!!).markers.size)

        val map = mapCentreWithAll(loggedIn = true)
        // a car marker and a name label for each vehicle
        assertEquals(LatLng(-33.8651, 151.2099), map.car("013800000012").position)
        // The Sydney vehicle keeps its raw position, while the Shenzhen one is expected at
        // gps84_2_Gcj02's output. assertNotEquals shows that this output moves the latitude by
        // more than 1e-4, so raw coordinates could not pass.
        val sz = GPSUtils.gps84_2_Gcj02(22.5431, 114.0579)
        assertEquals(LatLng(sz[0], sz[1]), map.car("013800000021").position)
        assertNotEquals(22.5431, sz[0], 1e-4)
        // Labels are the untitled markers, one per vehicle, each placed at its car's converted
        // position.
        val labels = map.markers.filter { it.title == null }
        assertEquals(5, labels.size)
        assertTrue(labels.any { it.position == map.car("013800000021").position })

        // A pushed fix moves both the car and its label. Exactly one label ends at the new point,
        // so the old label was moved rather than a second one added.
        server.pushLocation("013800000012", -33.87, 151.21, Date(), 40)
        waitUntil { map.car("013800000012").position == LatLng(-33.87, 151.21) }
        assertEquals(1, map.markers.count { it.title == null && it.position == LatLng(-33.87, 151.21) })

        view<Switch>(R.id.satellite).performClick()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
    }

    @Test
    fun tappingAVehicleShowsItsInfo() {
        val texts = visibleTexts(popup(mapCentreWithAll(), "013800000012"))
        assertEquals(
            listOf("Vehicle ID", "12", "Vehicle name", "NSW-101", "Speed", "0 km/h", "Time", "2024/03/17 18:20:02",
                "Status", "George St, Sydney", "Navigate", "Track"), texts
        )
    }

    @Test
    fun rangingAddsPointsLinesAndDistanceUntilDone() {
        login()
        val map = mapOf(inner.childFragmentManager.findFragmentByTag("Map")!!)
        // Ranging is started from the options menu, so the tap goes through the activity's shadow
        // rather than the drawer.
        shadowOf(activity).clickMenuItem(R.id.action_ranging)
        idle()
        val distance = view<TextView>(R.id.total_distance)
        assertEquals("Tap the map to set the start point", distance.text.toString())
        map.performMapClick(LatLng(0.0, 0.0))
        idle()
        assertEquals("Tap the map to add the next point", distance.text.toString())
        assertEquals(1, map.markers.size)
        map.performMapClick(LatLng(0.0, 1.0))
        map.performMapClick(LatLng(1.0, 1.0))
        idle()
        // Both legs span one degree, (0,0) to (0,1) and (0,1) to (1,1), about 111194 m each.
        // Together that is 222388 m, shown as 222.39 km.
        assertEquals("222.39 km", distance.text.toString())
        // Each leg is its own two-point polyline. Only two markers remain after three points, so
        // markers are not kept one per point.
        assertEquals(listOf(listOf(LatLng(0.0, 0.0), LatLng(0.0, 1.0)), listOf(LatLng(0.0, 1.0), LatLng(1.0, 1.0))),
            map.polylines.map { it.points })
        assertEquals(2, map.markers.size)

        // Done hides the panel, removes every marker and line and ends ranging, so a later map tap
        // adds nothing.
        click(R.id.btn_done)
        assertEquals(View.GONE, view<View>(R.id.ranging_layout).visibility)
        assertEquals(0, map.polylines.size + map.markers.size)
        map.performMapClick(LatLng(2.0, 2.0))
        assertEquals(0, map.markers.size)
    }

    @Test
    fun navigateListsInstalledMapAppsAndStartsTheChosenOne() {
        val window = popup(mapCentreWithAll(), "013800000012")
        // btn_track leads to the choice of map app. With none of the known map packages installed,
        // the app can only show a toast.
        window.findViewById<View>(R.id.btn_track).performClick()
        idle()
        assertEquals("No navigation app installed", toast())

        val pm = shadowOf(activity.packageManager)
        for (pkg in listOf("com.google.android.apps.maps", "com.autonavi.minimap")) {
            // Packages registered with the shadow PackageManager are what the app finds when it
            // looks for map apps. The dialog then lists one row per installed app, then Cancel.
            pm.installPackage(PackageInfo().apply { packageName = pkg })
        }
        window.findViewById<View>(R.id.btn_track).performClick()
        idle()
        val list = (dialog("SelectMap") as AlertDialog).listView
        assertEquals(listOf("Google Maps", "Amap", "Cancel"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        pick(list, "Amap")
        // The chosen app is started with its package set on the Intent, and Amap's dlat and dlon
        // equal the Sydney vehicle's raw, unconverted position.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.autonavi.minimap", intent.`package`)
        assertTrue(intent.dataString!!, intent.dataString!!.contains("dlat=-33.8651&dlon=151.2099"))
    }

    @Test
    fun todaysTrackOpensPlaybackWithTodaysPoints() {
        val map = mapCentreWithAll()
        val now = Date()
        // The fix pushed with the current time puts a point into today's track. The playback
        // details must show its time, formatted to the second, and its coordinates.
        server.pushLocation("013800000012", -33.87, 151.21, now, 40)
        popup(map, "013800000012").findViewById<View>(R.id.btn_playback).performClick()
        waitUntil { nav.currentDestination?.id == R.id.playback_fragment }
        idle(500)
        // The point details are read only after btn_show_hide is tapped.
        click(R.id.btn_show_hide)
        val texts = visibleTexts()
        for (t in listOf("NSW-101", SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(now), "-33.87", "151.21")) {
            assertTrue("$t in $texts", t in texts)
        }
    }
}
