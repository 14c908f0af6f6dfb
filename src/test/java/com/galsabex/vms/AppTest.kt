package com.galsabex.vms

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.galsabex.vms.net.http.API
import com.galsabex.vms.repository.UserRepository
import com.galsabex.vms.util.SPUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import java.time.Duration

/**
 * Runs the app as a user would: the stand-in platform on free loopback ports, the app's own server
 * settings pointed at it, VMSMainActivity built from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var server: PlatformServer
    protected lateinit var controller: ActivityController<VMSMainActivity>
    protected val activity: VMSMainActivity get() = controller.get()
    protected val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host)

    companion object {
        init {
            // On a device Retrofit answers on the main thread; it decides so by this property.
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    @Before
    fun startPlatform() {
        server = PlatformServer(0, 0)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each test gets a new Application, while the app's singletons live on in the sandbox:
        // start as a fresh install would, with no stored settings, login or link.
        UserRepository.logout()
        UserRepository.username = ""
        UserRepository.password = ""
        UserRepository.loginType = 0
        SPUtils.edit(commit = true) {
            clear()
            putString("server_ip", PlatformServer.HOST)
            putInt("server_port", server.httpPort)
            putBoolean("using_same_ip", true)
            putInt("center_port", server.tcpPort)
        }
        API.clearApi()
    }

    @After
    fun stopPlatform() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        UserRepository.logout()
        server.stop()
    }

    protected fun launch(): VMSMainActivity {
        controller = Robolectric.buildActivity(VMSMainActivity::class.java).setup()
        idle(1500)
        return activity
    }

    /** Lets the main looper run for [ms] of its own time, answering what arrived from the network. */
    protected fun idle(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Runs the main looper until [condition] holds, as network answers come in. */
    protected fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle(50)
        }
    }

    protected fun <T : View> view(id: Int): T = activity.findViewById<T>(id)

    protected fun type(id: Int, text: String) {
        view<TextView>(id).text = text
    }

    protected fun click(id: Int) {
        assertTrue(view<View>(id).performClick())
        idle()
    }

    /** Opens a drawer screen, as a tap on its menu item does. */
    protected fun drawer(item: Int) {
        view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        idle(500)
    }

    protected fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
    }

    /** The fragment on screen in the outer host. */
    protected val screen: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Logs in through the login screen and waits for the main screen. */
    protected fun login(user: String = "admin", password: String = "admin123") {
        launch()
        type(R.id.username, user)
        type(R.id.password, password)
        click(R.id.btn_login)
        waitUntil { nav.currentDestination?.id == R.id.main_fragment }
        idle(500)
    }

    /** Every text shown on screen, for reading what a user sees. */
    protected fun visibleTexts(root: View = activity.window.decorView): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }
}
