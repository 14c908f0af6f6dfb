/*
 * Reads and writes a TimePicker's hour and minute, using the hour and minute properties from API
 * 23 and the older currentHour and currentMinute below that. Being inline, each function carries
 * its version check into every call site.
 */
package org.alvonor.compat

import android.os.Build
import android.widget.TimePicker

inline fun TimePicker.setHourCompat(value: Int) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> hour = value
        else -> currentHour = value
    }
}

inline fun TimePicker.getHourCompat(): Int = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> hour
    else -> currentHour
}

inline fun TimePicker.setMinuteCompat(value: Int) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> minute = value
        else -> currentMinute = value
    }
}

inline fun TimePicker.getMinuteCompat(): Int = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> minute
    else -> currentMinute
}
