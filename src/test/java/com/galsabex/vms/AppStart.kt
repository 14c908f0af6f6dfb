package com.galsabex.vms

import org.junit.Test

/**
 * The README's start command: the host's part for a phone app, here Robolectric. It starts the
 * stand-in platform, opens VMSMainActivity from the manifest (VMSApplication runs first), lets the
 * main looper run and prints what the screen shows. With -Dvms.user and -Dvms.password it also logs
 * in through the login screen and prints the main screen.
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        println("Platform stand-in on ${server.baseUrl}, centre port ${server.tcpPort}")
        controller = org.robolectric.Robolectric.buildActivity(VMSMainActivity::class.java).setup()
        show("Start")
        idle(1500)
        show("After the splash")
        val user = System.getProperty("vms.user") ?: return
        type(R.id.username, user)
        type(R.id.password, System.getProperty("vms.password", ""))
        click(R.id.btn_login)
        waitUntil { nav.currentDestination?.id == R.id.main_fragment }
        idle(1000)
        show("After login")
    }

    private fun show(title: String) {
        println("== $title: ${screen.javaClass.simpleName}")
        visibleTexts().forEach { println("   $it") }
    }
}
