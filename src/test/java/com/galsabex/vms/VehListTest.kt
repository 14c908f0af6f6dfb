/*
 * Exercises the vehicle group screens against the test server's data. openGroups logs in and waits
 * for the tree to load, and helpers click rows, tick checkboxes, type searches and read the list's
 * visible texts. Assertions read state straight from VehicleRepository (saved groups, vehicles and
 * their selection) and from UserRepository's token, so each UI action is checked against the
 * shared repository state it changes. Pull-to-refresh is simulated with raw touch events plus a
 * reflective call that finishes the spinner's animation.
 */
package com.galsabex.vms

import android.app.Dialog
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.galsabex.vms.repository.UserRepository
import com.galsabex.vms.repository.VehicleRepository
import com.galsabex.vms.vm.VehModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Vehicle groups, a group's content, search, refresh, group/vehicle info, alerts, list dialogs. */
class VehListTest : AppTest() {
    /** Logs in and opens the vehicle groups from the drawer, waiting for the groups to load. */
    private fun openGroups() {
        login()
        drawer(R.id.nav_veh_group_list)
        // Waits on the list's item count rather than a fixed delay, because the groups appear only
        // once loading is done.
        waitUntil { (activity.findViewById<ListView>(android.R.id.list)?.count ?: 0) > 0 }
        idle(300)
    }

    private fun list() = view<ListView>(android.R.id.list)
    private fun texts() = visibleTexts(view<View>(android.R.id.list))
    private fun tick(row: Int) {
        list().getChildAt(row).findViewById<CheckBox>(R.id.checkbox).performClick()
        idle()
    }

    private fun open(row: Int) {
        list().performItemClick(list().getChildAt(row), row, 0)
        idle(500)
    }

    private fun search(text: String) {
        view<SearchView>(R.id.search_veh).setQuery(text, false)
        idle()
    }

    /**
     * Look entries up by name in the repository's saved lists; the first match wins, and a missing
     * name throws.
     */
    private fun group(name: String) = VehicleRepository.savedGroups!!.first { it.name == name }
    private fun veh(name: String) = VehicleRepository.savedVehicles!!.first { it.name == name }
    /**
     * Names of every saved vehicle that is ticked anywhere in the tree, not only on the current
     * screen.
     */
    private fun selected() = VehicleRepository.savedVehicles!!.filter { it.isSelected }.map { it.name }.toSet()

    /** A pull on the list: the drag, then the end of the spinner's move that starts the refresh. */
    private fun pull() {
        val layout = view<SwipeRefreshLayout>(R.id.refresh_layout)
        val t = SystemClock.uptimeMillis()
        // The finger goes down at y=10 and moves 30 px every 10 ms over 20 steps to y=610, a 600
        // px drag, before lifting.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        for (i in 1..20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100f, 10f + i * 30, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100f, 610f, 0))
        assertTrue(layout.isRefreshing)
        // The framework ends the spinner's view animation while drawing, which Robolectric doesn't.
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        // onAnimationEnd is not public, so it is opened by reflection and called on the spinner
        // child, which is found by its class name.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun dialogList() = dialog().findViewById<ListView>(android.R.id.list)
    private fun dialogPick(text: String) {
        val l = dialogList()
        // Finds the position by the item's toString text, then clicks the child view at that
        // index.
        val i = (0 until l.count).first { l.getItemAtPosition(it).toString() == text }
        l.performItemClick(l.getChildAt(i), i, 0)
        idle(500)
    }

    @Test
    fun groupsLoadShowRootsAndTheTickedVehiclesReachTheMap() {
        openGroups()
        assertTrue(VehicleRepository.savedPositions.isNotEmpty())
        // At first only the root group shows, with its count in brackets.
        assertEquals(listOf("Head office (5)"), texts())
        open(0)
        tick(1) // Shenzhen depot
        // Ticking a group selects all vehicles beneath it.
        assertEquals(setOf("粤B-A301", "粤B-A302"), selected())
        back()
        drawer(R.id.nav_map_center)
        // Walks the nested child fragment managers to reach the map fragment tagged Map.
        fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }
        var map: GoogleMap? = null
        (fragments(screen).first { it.tag == "Map" } as SupportMapFragment).getMapAsync { map = it }
        waitUntil { map != null && map!!.markers.any { it.title != null } }
        // Each ticked vehicle gets a marker titled with its ipaddress; untitled markers are
        // ignored.
        assertEquals(setOf(veh("粤B-A301").ipaddress, veh("粤B-A302").ipaddress),
            map!!.markers.mapNotNull { it.title }.toSet())
    }

    @Test
    fun groupsLoadFailureShowsTheErrorDialog() {
        login()
        // Stopping the server after login makes the group load fail.
        server.stop()
        drawer(R.id.nav_veh_group_list)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && visibleTexts(dialog().window!!.decorView).isNotEmpty() }
        assertTrue(visibleTexts(dialog().window!!.decorView).contains(activity.getString(R.string.text_load_vehs_failed)))
        (dialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle(500)
        // Dismissing the error returns to the map destination of the main nav host.
        assertEquals(R.id.nav_map_center, Navigation.findNavController(activity, R.id.nav_main_host).currentDestination?.id)
    }

    @Test
    fun groupContentListsSubGroupsThenVehiclesAndTheirOnlineState() {
        openGroups()
        open(0)
        assertEquals(R.id.veh_list_fragment, nav.currentDestination?.id)
        // Sub-groups come first with their counts, then each vehicle's lines, ending with its
        // online state.
        assertEquals(listOf("Sydney depot (2)", "Shenzhen depot (2)", "HQ-001", "H-001", "Offline"), texts())
        // A pushed location brings HQ-001 online in the open list.
        server.pushLocation(veh("HQ-001").ipaddress, -33.86, 151.2, Date(), 20)
        waitUntil { texts().contains("Online") }
        open(0)
        assertEquals(listOf("Sydney vans (1)", "NSW-101", "A-101", "Offline"), texts())
    }

    @Test
    fun searchMatchesNameOrOwnnoAndOpensTheVehicle() {
        openGroups()
        // a vehicle or group read back from a parcel is the same entry in a hash set
        for (o in listOf<Parcelable>(veh("NSW-101"), group("Sydney depot"))) {
            val copy = Parcel.obtain().run { writeParcelable(o, 0); setDataPosition(0); readParcelable<Parcelable>(o.javaClass.classLoader) }
            assertEquals(1, hashSetOf(o, copy).size)
        }
        search("NSW")
        assertEquals(listOf("NSW-101", "A-101", "Offline", "NSW-205", "A-205", "Offline"), texts())
        // Refresh is disabled while a search is active and enabled again once the query is empty.
        assertFalse(view<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled)
        search("S-30")
        // "S-30" appears in neither vehicle name, so these matches come from another vehicle
        // field.
        assertEquals(listOf("粤B-A301", "粤B-A302"), texts().filter { it.startsWith("粤") })
        search("")
        assertEquals(listOf("Head office (5)"), texts())
        assertTrue(view<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled)
        search("A-205")
        // The first hit for A-205 is NSW-205, so opening it shows that vehicle's details and its
        // group.
        open(0)
        assertEquals(R.id.vehicle_fragment, nav.currentDestination?.id)
        val prefs = screen as PreferenceFragmentCompat
        assertEquals("NSW-205", prefs.findPreference<androidx.preference.Preference>("vehicle_name")!!.summary)
        assertEquals("Sydney vans", prefs.findPreference<androidx.preference.Preference>("group_name")!!.summary)
    }

    @Test
    fun pullToRefreshLogsInAgainAndReloads() {
        openGroups()
        val token = UserRepository.token
        val oldGroups = VehicleRepository.savedGroups
        pull()
        waitUntil { VehicleRepository.savedGroups !== oldGroups && !view<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing }
        // A new token shows that the refresh logs in again, and the identity check above shows
        // that the groups were replaced.
        assertTrue(UserRepository.token != token)
        assertEquals(listOf("Head office (5)"), texts())

        val vehicles = VehicleRepository.savedVehicles
        pull()
        drawer(R.id.nav_map_center) // the screen is left before the refresh ends
        // The reload still reaches the repository after its screen is gone.
        waitUntil { VehicleRepository.savedVehicles !== vehicles }
        drawer(R.id.nav_veh_group_list)

        server.stop()
        pull()
        waitUntil { !view<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing }
        // With the server down, the refresh ends with a tip and the old list stays.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.tips_refresh_failed)))
        assertEquals(listOf("Head office (5)"), texts())
    }

    @Test
    fun groupInfoAndVehicleInfoWithItsCommands() {
        openGroups()
        // The row's info button opens the group's details rather than its content.
        list().getChildAt(0).findViewById<View>(R.id.info).performClick()
        idle(500)
        assertEquals(R.id.veh_group_fragment, nav.currentDestination?.id)
        assertTrue(visibleTexts().containsAll(listOf("1", "Head office", "0")))
        back()
        open(0)
        // Row 2 is HQ-001, after the two sub-groups.
        open(2) // HQ-001
        assertEquals(R.id.vehicle_fragment, nav.currentDestination?.id)
        val prefs = screen as PreferenceFragmentCompat
        assertEquals("013800000030", prefs.findPreference<androidx.preference.Preference>("terminal_no")!!.summary)
        assertEquals("Head office", prefs.findPreference<androidx.preference.Preference>("group_name")!!.summary)
        shadowOf(activity).clickMenuItem(R.id.action_terminal_settings)
        idle(500)
        assertEquals(R.id.veh_cmd_fragment, nav.currentDestination?.id)
        // The chosen vehicle is kept in the activity-scoped VehModel.
        assertEquals("HQ-001", ViewModelProvider(activity)[VehModel::class.java].vehicle?.name)
    }

    @Test
    fun vehicleAlertsShowAlarmedPositionsAndFollowNewOnes() {
        openGroups()
        drawer(R.id.nav_veh_alert)
        // Alerts are listed newest first, each as vehicle, alert and time lines.
        assertEquals(listOf("Vehicle: NSW-205", "Alert: 超速报警", "Time: 2024/03/17 17:55:11",
            "Vehicle: 粤B-A301", "Alert: 停车超时", "Time: 2024/03/17 17:30:03"), texts())
        server.pushLocation(veh("NSW-205").ipaddress, -33.9, 151.2, Date(), 30)
        waitUntil { !texts().contains("Time: 2024/03/17 17:55:11") }
        // A new position for NSW-205 replaces its old alert time and keeps it on top.
        assertEquals("Vehicle: NSW-205", texts()[0])
    }

    @Test
    fun queryScreenPicksAVehicleThroughTheListDialogs() {
        openGroups()
        drawer(R.id.nav_track_query)
        val rows = view<ListView>(R.id.query_list)
        rows.performItemClick(rows.getChildAt(0), 0, 0)
        idle(300)
        assertEquals(listOf("Head office", "Sydney depot", "Sydney vans", "Shenzhen depot"),
            (0 until dialogList().count).map { dialogList().getItemAtPosition(it).toString() })
        dialogPick("Sydney vans")
        // Picking a group lists only the vehicles in it.
        assertEquals(listOf("NSW-205"), (0 until dialogList().count).map { dialogList().getItemAtPosition(it).toString() })
        dialogPick("NSW-205")
        assertTrue(visibleTexts().contains("NSW-205"))

        rows.performItemClick(rows.getChildAt(0), 0, 0)
        idle(300)
        dialog().findViewById<SearchView>(R.id.search_view).setQuery("S-30", false)
        idle()
        // The dialog's own search matches both Shenzhen vehicles for S-30, as the main list does.
        assertEquals(listOf("粤B-A301", "粤B-A302"), (0 until dialogList().count).map { dialogList().getItemAtPosition(it).toString() })
        dialogPick("粤B-A302")
        assertTrue(visibleTexts().contains("粤B-A302"))
    }

    @Test
    fun tickingFollowsTheGroupTree() {
        openGroups()
        open(0) // Head office: Sydney depot, Shenzhen depot, HQ-001
        tick(0)
        assertEquals(setOf("NSW-101", "NSW-205"), selected())
        // selectedFlag is 1 only for a group whose content is all ticked: Sydney vans is, while
        // Head office still has two unticked entries.
        assertEquals(1, group("Sydney vans").selectedFlag)
        assertEquals(0, group("Head office").selectedFlag)
        tick(1)
        tick(2)
        // With all three entries ticked, Head office is 1 too.
        assertEquals(1, group("Head office").selectedFlag)
        open(0) // Sydney depot: Sydney vans, NSW-101
        tick(1)
        // Unticking one vehicle clears the flag of every group above it, but leaves Sydney vans,
        // still fully ticked, at 1.
        assertEquals(0, group("Sydney depot").selectedFlag)
        assertEquals(0, group("Head office").selectedFlag)
        assertEquals(1, group("Sydney vans").selectedFlag)
        back()
        back()
        open(0)
        tick(0) // Sydney depot again: all of it
        tick(1) // Shenzhen depot off
        open(1)
        tick(0) // one of Shenzhen's vehicles
        back()
        // The list hands the ticked Sydney depot row to Shenzhen depot, as when scrolling.
        list().adapter.getView(1, list().getChildAt(0), list())
        idle()
        // Rebinding the recycled row changed no selection: HQ-001 stays ticked from earlier, and
        // the Shenzhen vehicle ticked inside its group survives.
        assertEquals(setOf("NSW-101", "NSW-205", "粤B-A301", "HQ-001"), selected())
        assertEquals(1, group("Sydney depot").selectedFlag)
    }
}
