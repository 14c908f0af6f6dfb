/*
 * Drives the app through its screens with helpers inherited from AppTest. Each test checks the
 * outcome in up to three places: the current navigation destination, values kept by SPUtils and
 * the repositories, and what the server object records. dest reads the outer navigation
 * controller, while inner reads the controller of the main screen's own nav host, where drawer
 * items land. Most tests begin with launch or login. The last test drives SocketClient directly
 * and reads its private readJob by reflection to know when a link's read loop is over.
 */
package com.galsabex.vms

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import com.galsabex.vms.net.http.ApiErrorBean
import com.galsabex.vms.net.tcp.SocketClient
import com.galsabex.vms.repository.UserRepository
import com.galsabex.vms.repository.VehicleRepository
import com.galsabex.vms.util.SPUtils
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import kotlinx.coroutines.Job
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Server settings, login, the main screen with its centre link, settings, about and logout. */
class AccountTest : AppTest() {
    private val dest get() = nav.currentDestination?.id
    /**
     * A getter, so the nav host is looked up on each read; the lookup throws while the main screen
     * is not shown.
     */
    private val inner get() = Navigation.findNavController(activity, R.id.nav_main_host)
    private fun str(id: Int) = activity.getString(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Nothing here waits for the result, so callers follow it with a wait on dest or on the toast.
     */
    private fun signIn(user: String, password: String) {
        type(R.id.username, user)
        type(R.id.password, password)
        click(R.id.btn_login)
    }

    /** Taps a radio button or check box (performClick is false without a click listener). */
    private fun tap(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    private fun openServerSettings() {
        // Runs the toolbar item's handler as if it were chosen from the menu, without opening the
        // overflow.
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_server_settings, 0)
        idle(500)
        assertEquals(R.id.server_settings_fragment, dest)
    }

    /** Clicks the row that shows [text], as a finger on it would. */
    private fun clickText(text: String) {
        // Searches depth first from the decor view and returns the first shown TextView whose text
        // matches exactly; a leaf that does not match gives null.
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(activity.window.decorView)!!
        // The matching text is usually not clickable itself, so the search climbs to the row that
        // owns the click listener.
        while (!v.isClickable) v = v.parent as View
        assertTrue(v.performClick())
        idle(500)
    }

    @Test
    fun serverSettingsAreSavedAndUsedByHttpAndTcp() {
        // Committed at once, so the settings screen starts with no saved server values when launch
        // runs.
        SPUtils.edit(commit = true) { remove("server_ip"); remove("server_port"); remove("center_port") }
        launch()
        openServerSettings()
        type(R.id.ip_view, PlatformServer.HOST)
        type(R.id.port_view, "${server.httpPort}")
        type(R.id.center_port_view, "${server.tcpPort}")
        click(R.id.btn_save)
        assertEquals(R.id.login_fragment, dest)
        assertEquals(PlatformServer.HOST, SPUtils.getString("server_ip"))
        assertEquals(server.httpPort, SPUtils.getInt("server_port"))
        assertEquals(server.tcpPort, SPUtils.getInt("center_port"))
        // No centre IP was typed and the flag is stored as true, which is why the login frame
        // below reaches the server's centre port on HOST.
        assertTrue(SPUtils.getBoolean("using_same_ip", false))
        signIn("admin", "admin123")
        waitUntil { dest == R.id.main_fragment }
        // the centre follows the server IP: the login frame reaches the stand-in's centre
        assertEquals("admin", server.awaitFrame(0xA3, 5000)?.user)
    }

    @Test
    fun serverSettingsRefuseBadInput() {
        launch()
        openServerSettings()
        // Each case types both fields, then expects its toast and no navigation away. The IP is
        // the assertion message, so a failure names the case.
        fun refused(ip: String, port: String, message: Int) {
            type(R.id.ip_view, ip)
            type(R.id.port_view, port)
            click(R.id.btn_save)
            assertEquals(ip, str(message), toast())
            assertEquals(R.id.server_settings_fragment, dest)
        }
        // Cases in order: an empty IP, an octet over 255, five parts, three parts, an empty port,
        // and the ports 0 and 65536.
        refused("", "80", R.string.tips_input_ip)
        refused("256.1.1.1", "80", R.string.tips_ip_illegal)
        refused("1.2.3.4.5", "80", R.string.tips_ip_illegal)
        refused("10.0.0", "80", R.string.tips_ip_illegal)
        refused("10.0.0.1", "", R.string.tips_input_port)
        refused("10.0.0.1", "0", R.string.tips_port_illegal)
        refused("10.0.0.1", "65536", R.string.tips_port_illegal)
        // Unchecking "same IP" reveals the separate centre IP box, and the next line confirms it
        // is shown.
        tap(R.id.using_same_ip)
        assertTrue(view<View>(R.id.center_ip_view).isShown)
        type(R.id.center_ip_view, "10.0.0.256")
        // The HTTP fields are valid here, so this refusal can only come from the centre IP
        // 10.0.0.256.
        refused(PlatformServer.HOST, "${server.httpPort}", R.string.tips_center_ip_illegal)
        type(R.id.center_ip_view, PlatformServer.HOST)
        type(R.id.center_port_view, "65536")
        refused(PlatformServer.HOST, "${server.httpPort}", R.string.tips_center_port_illegal)
        // After the refusals nothing was saved: center_ip is still empty and center_port keeps
        // server.tcpPort.
        assertEquals("", SPUtils.getString("center_ip"))
        assertEquals(server.tcpPort, SPUtils.getInt("center_port"))
    }

    @Test
    fun loginKeepsTokenAndRemembersAccount() {
        launch()
        tap(R.id.personal_login)
        signIn("sydney", "wrong")
        waitUntil { toast() == "Wrong user name or password" } // the server's own text
        assertEquals(R.id.login_fragment, dest)
        tap(R.id.remember_account)
        signIn("sydney", "syd2024")
        waitUntil { dest == R.id.main_fragment }
        assertTrue(UserRepository.token.isNotEmpty())
        assertEquals(UserRepository.token, SPUtils.getString("token"))
        // next start: the splash goes straight to the main screen
        controller.pause().stop().destroy()
        launch()
        assertEquals(R.id.main_fragment, dest)
        drawer(R.id.nav_settings)
        // Logging out lands on the login screen with the remembered account filled in.
        click(R.id.btn_logout)
        assertEquals("sydney", view<TextView>(R.id.username).text.toString())
        assertEquals("syd2024", view<TextView>(R.id.password).text.toString())
        assertTrue(view<CompoundButton>(R.id.remember_account).isChecked)
    }

    @Test
    fun mainScreenOpensEachDrawerScreenAndFollowsTheCentre() {
        login()
        assertEquals("admin", view<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.user_name).text.toString())
        for (item in listOf(R.id.nav_map_center, R.id.nav_veh_group_list, R.id.nav_track_query,
                R.id.nav_report_manager, R.id.nav_veh_alert, R.id.nav_settings)) {
            // The drawer is opened again before each pick, without animation.
            view<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
            drawer(item)
            assertEquals(item, inner.currentDestination?.id)
        }
        // Settings is the last item picked, so the toolbar shows its title.
        assertEquals(str(R.string.action_settings), view<Toolbar>(R.id.toolbar).title.toString())
        assertEquals(1, server.loggedInClients())
        // a tracker reports through the centre: the vehicle goes online and its position reloads
        waitUntil { VehicleRepository.savedVehicles != null }
        // pushLocation returns how many linked clients it reached, so 1 means the app's centre
        // link got the report for V12.
        assertEquals(1, server.pushLocation(server.ipOf("V12"), -33.95, 151.25, Date(), 40))
        waitUntil {
            VehicleRepository.getVehById("V12")!!.isOnline &&
                VehicleRepository.savedPositions.any { it.vehID == 12 && it.latitude == -33.95 }
        }
    }

    @Test
    fun settingsOpenServerSettingsAndAboutThenLogOut() {
        login()
        drawer(R.id.nav_settings)
        clickText(str(R.string.action_server_settings))
        assertEquals(R.id.server_settings_fragment, dest)
        back()
        clickText(str(R.string.title_about))
        assertEquals(R.id.about_fragment, dest)
        assertTrue(visibleTexts().any { it.contains(BuildConfig.VERSION_NAME) })
        back()
        // One centre link is open before logout; after it the count must fall to 0, and that is
        // waited for because the close finishes asynchronously.
        assertEquals(1, server.connectedClients())
        click(R.id.btn_logout)
        assertEquals(R.id.login_fragment, dest)
        assertFalse(UserRepository.isLogin)
        assertEquals("", SPUtils.getString("token"))
        waitUntil { server.connectedClients() == 0 }
    }

    @Test
    fun expiredTokenLogsInAgainAndRetries() {
        login()
        val old = UserRepository.token
        // The next request fails on its token. Vehicles still load and the token changes, showing
        // that the app signed in again and retried the request.
        server.expireTokens()
        drawer(R.id.nav_veh_group_list)
        waitUntil { VehicleRepository.savedVehicles != null }
        assertNotEquals(old, UserRepository.token)
        // other codes show the server's text, or the app's own string when it sends none
        assertEquals("from server", ApiErrorBean.create(5, "from server").err)
        // Each known code maps to the app's string when the server sends no text, e.g. 102 gives
        // text_network_error.
        mapOf(1 to R.string.text_method_error, 2 to R.string.text_argument_error, 3 to R.string.text_exception_error,
            4 to R.string.text_permission_denied, 5 to R.string.text_account_error, 6 to R.string.text_token_error,
            101 to R.string.text_data_error, 102 to R.string.text_network_error, 103 to R.string.text_unknown_error)
            .forEach { (code, text) -> assertEquals(str(text), ApiErrorBean.create(code).err) }
    }

    /**
     * A getter, so each read gets the job of the current link rather than of an earlier one.
     */
    private val readJob get() = SocketClient::class.java.getDeclaredField("readJob").apply { isAccessible = true }.get(SocketClient) as Job

    /**
     * Polls every millisecond for up to 5 seconds and fails the test on timeout; it only sleeps
     * between checks.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) assertTrue(System.currentTimeMillis() < end).also { Thread.sleep(1) }
    }

    @Test
    fun onlyTheServerDroppingTheLinkCallsForReconnect() {
        val calls = AtomicInteger()
        // 300 rounds of connect and client-side disconnect; none of them may fire the disconnect
        // callback, so calls must stay 0.
        repeat(300) {
            val up = CountDownLatch(1)
            SocketClient.connect { up.countDown() }
            assertTrue(up.await(5, TimeUnit.SECONDS))
            SocketClient.onDisconnected { calls.incrementAndGet() }
            SocketClient.disconnect() // as logout does
            waitFor { readJob.isCompleted } // this link's read loop is over before the next link
        }
        assertEquals(0, calls.get())
        val up = CountDownLatch(1)
        SocketClient.connect { up.countDown() }
        assertTrue(up.await(5, TimeUnit.SECONDS))
        val dropped = CountDownLatch(1)
        SocketClient.onDisconnected { dropped.countDown() }
        // Stopping the server drops the link from the far side, and only this must fire the
        // callback within 5 seconds.
        server.stop()
        assertTrue(dropped.await(5, TimeUnit.SECONDS))
    }
}
