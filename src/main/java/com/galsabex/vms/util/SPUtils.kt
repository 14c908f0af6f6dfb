/*
 * Wraps the app's default shared preferences, opened from the global context on first use. The
 * edit function runs the given block on one editor, then saves synchronously with commit or in the
 * background with apply.
 */
package com.galsabex.vms.util

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.alvonor.kotlinx.getGlobalContext

object SPUtils {

    private val sp by lazy {
        PreferenceManager.getDefaultSharedPreferences(getGlobalContext())
    }

    fun edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
        val editor = sp.edit()
        editor.action()
        when (commit) {
            true -> editor.commit()
            else -> editor.apply()
        }
    }

    fun getString(key: String): String {
        // A missing key and a stored null both come back as an empty string.
        return sp.getString(key, "") ?: ""
    }

    fun getInt(key: String, def: Int): Int {
        return sp.getInt(key, def)
    }

    /**
     * A missing key reads as 0.
     */
    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return sp.getBoolean(key, def)
    }
}
