/*
 * Supplies the default locale, taken from the locale list on API 24 and up, and compares locales.
 */
package org.alvonor.compat

import android.os.Build
import android.os.LocaleList
import java.util.Locale

fun getDefaultLocale(): Locale {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> LocaleList.getDefault()[0]
        else -> Locale.getDefault()
    }
}

fun Locale.equals(locale: Locale): Boolean {
    if (this == locale) {
        return true
    } else if (country == locale.country && language == locale.language) {
        return true
    }
    return false
}
