package org.alvonor.kotlinx

import android.content.Context

/**
 * The receiver is a distance in metres. Below 1000 it is shown in whole metres, from there on in
 * kilometres with two decimals, so 999 gives "999 m" and 1500 gives "1.50 km".
 */
fun Int.distanceDisplay(context: Context): String = if (this < 1000) {
    context.getString(R.string.unit_m, this)
} else {
    context.getString(R.string.unit_km, this / 1000f)
}
