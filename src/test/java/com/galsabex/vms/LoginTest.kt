package com.galsabex.vms

import com.galsabex.vms.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun loginOpensMainScreenAndLinksTheCentre() {
        login()
        assertTrue(UserRepository.token.isNotEmpty())
        val frame = server.awaitFrame(0xA3, 5000)
        assertEquals("admin", String(frame.body, 0, 20).trim())
    }
}
