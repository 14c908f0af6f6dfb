package org.alvonor.kotlinx

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.ArrayRes
import org.alvonor.kotlinx.util.Global
import java.util.Locale

/**
 * The context given to [Global.init]; reading it before that throws. The getter is renamed on the
 * JVM so it does not clash with getGlobalContext() below.
 */
@get:JvmName("globalContextProperty")
val globalContext: Context
    get() = Global.context

fun getGlobalContext(): Context = Global.context

/**
 * Reads the array as it is written for [locale], whatever the current configuration is. The
 * returned array is a fresh copy, so the caller may change its entries.
 */
fun getStringArrayByLocale(context: Context, @ArrayRes arrayId: Int, locale: Locale): Array<String> {
    val config = Configuration(context.resources.configuration)
    config.setLocale(locale)
    return context.createConfigurationContext(config).resources.getStringArray(arrayId)
}
