/*
 * Launches the main activity under Robolectric and checks two things: the splash destination gives
 * way to login after 1.5 s of idling, and the library's app name resource reads VMS.
 */
package com.galsabex.vms

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun startShowsSplashThenLogin() {
        controller = Robolectric.buildActivity(VMSMainActivity::class.java).setup()
        assertEquals(R.id.splash_fragment, nav.currentDestination?.id)
        idle(1500)
        assertEquals(R.id.login_fragment, nav.currentDestination?.id)
        assertEquals("VMS", activity.getString(org.alvonor.kotlinx.R.string.app_name))
    }
}
