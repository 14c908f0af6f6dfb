package org.alvonor.kotlinx.util

import android.app.Application
import android.content.Context

/**
 * Holds the application context for code that has no context of its own. [init] must run first,
 * usually in Application.onCreate.
 */
object Global {
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(app: Application) {
        // The Application lives as long as the process, so holding it leaks nothing.
        context = app
    }
}
