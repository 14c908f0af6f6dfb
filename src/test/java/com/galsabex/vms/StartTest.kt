package com.galsabex.vms

import android.Manifest
import android.os.Looper
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsSplashThenLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(VMSMainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host)
        assertEquals(R.id.splash_fragment, nav.currentDestination?.id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.login_fragment, nav.currentDestination?.id)
        assertEquals("VMS", activity.getString(org.alvonor.kotlinx.R.string.app_name))
    }
}
