@file:JvmName("DateKt")

package org.alvonor.kotlinx

import org.alvonor.compat.getDefaultLocale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

/**
 * A null date gives "". The default pattern is the one [getDate] parses by default, so the two
 * round-trip.
 */
@JvmOverloads
fun Date?.getFormatString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
    if (this == null) "" else SimpleDateFormat(pattern, getDefaultLocale()).format(this)

/**
 * The difference in milliseconds; it is negative when [other] is later.
 */
operator fun Date.minus(other: Date): Long = time - other.time

/**
 * Counts the midnights between the two dates in the default time zone, whatever their times of
 * day: 23:59 and 00:01 the next day give 1, and two times on the same day give 0. An [end]
 * before [begin] gives a negative count.
 */
fun days(begin: Date, end: Date): Int {
    val zone = TimeZone.getDefault()
    // Shifting by the zone offset (daylight saving included) turns each instant into local time,
    // so whole days can be counted by division.
    val localBegin = begin.time + zone.getOffset(begin.time)
    val localEnd = end.time + zone.getOffset(end.time)
    return (localEnd.floorDiv(MILLIS_PER_DAY) - localBegin.floorDiv(MILLIS_PER_DAY)).toInt()
}
