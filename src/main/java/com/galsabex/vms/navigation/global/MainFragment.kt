/*
 * Hosts the main screen (a toolbar, a side drawer with a navigation view, and a nav host) and
 * keeps a TCP session to a central server alive while the fragment exists. onActivityCreated wires
 * the drawer, its header and the navigation controller, then starts tcpConnect and registers a
 * disconnect handler that calls it again; onDestroy unregisters that handler. The back-press
 * callback is added in onResume and removed in onPause. The drawer toggle switches it on and off
 * as the drawer opens and closes, so back only closes an open drawer and otherwise passes through
 * to other handlers.
 */
package com.galsabex.vms.navigation.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.galsabex.libx.addCallback
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.net.tcp.SocketClient
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.repository.UserRepository

class MainFragment : Fragment() {

    /**
     * Counts consecutive failed connect attempts; it is reset to 0 on success, so a later
     * disconnect starts with a fresh budget of three retries.
     */
    private var retryTimes = 0

    /**
     * Null until the first onResume; after onPause it still holds the removed callback, so
     * toggling it from the drawer listener does not affect back handling.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_main, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity() as AppCompatActivity

        activity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))

        // Enables the back callback only while the drawer is open
        val toggle = object : ActionBarDrawerToggle(
            activity,
            requireView().findViewById<DrawerLayout>(R.id.drawer_layout),
            requireView().findViewById<Toolbar>(R.id.toolbar),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                backCallback?.isEnabled = true
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                backCallback?.isEnabled = false
            }
        }

        requireView().findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        // Called after the listener is attached so the toolbar icon matches the drawer's current
        // open or closed state.
        toggle.syncState()

        val navView = requireView().findViewById<NavigationView>(R.id.nav_view)

        navView.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                requireView().findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                return true
            }
        })

        // Index 0 is the first header in the navigation view. The name is read once here, so a
        // later change to UserRepository.username is not shown until the view is rebuilt.
        val tvName = navView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        tvName.text = UserRepository.username

        val navController = Navigation.findNavController(activity, R.id.nav_main_host)
        navView.setupWithNavController(navController)

        // Connects once now; the handler below reconnects after each drop and stays registered
        // until onDestroy clears it.
        tcpConnect()
        SocketClient.onDisconnected {
            tcpConnect()
        }
    }

    private fun tcpConnect() {
        // The toasts below go through runOnUiThread because this callback may not arrive on the
        // main thread; once the fragment is detached they are skipped.
        SocketClient.connect { succeed ->
            if (succeed) {
                retryTimes = 0
                // Login is attempted only once the socket is up. A successful login starts the
                // heartbeat, while a failed one only shows a toast and leaves the socket
                // connected.
                TcpApi.login(UserRepository.username, UserRepository.password) { resp ->
                    when (resp.succeed) {
                        true -> {
                            TcpApi.startHeartRate()
                        }
                        false -> {
                            activity?.runOnUiThread {
                                toast(R.string.tips_login_center_server_failed)
                            }
                        }
                    }
                }
            } else {
                // Allows three retries after the first failure, so there are four connect attempts
                // in total before the failure toast; each retry recurses from inside the connect
                // callback.
                if (retryTimes < 3) {
                    retryTimes++
                    tcpConnect()
                } else {
                    activity?.runOnUiThread {
                        toast(R.string.tips_connect_center_failed)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        backCallback = requireActivity().onBackPressedDispatcher.addCallback {
            val drawerLayout = requireView().findViewById<DrawerLayout>(R.id.drawer_layout)
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        // The drawer may already be open when the fragment resumes, so the enabled state is taken
        // from the drawer instead of waiting for the next open or close event.
        backCallback?.isEnabled = requireView().findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)
    }

    override fun onPause() {
        // Removed here so a paused fragment never intercepts back presses; onResume adds a new
        // one.
        backCallback?.remove()
        super.onPause()
    }

    override fun onDestroy() {
        SocketClient.onDisconnected(null)

        super.onDestroy()
    }
}
