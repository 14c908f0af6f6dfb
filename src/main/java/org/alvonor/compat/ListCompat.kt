/*
 * Removes the list elements that match a predicate, on every API level.
 */
package org.alvonor.compat

import android.os.Build

fun <T> MutableList<T>.removeIfCompat(filter: T.() -> Boolean) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
            removeIf(filter)
        }
        else -> {
            // Going backwards keeps each removal from shifting indices not yet visited.
            for (i in size - 1 downTo 0) {
                if (get(i).filter()) {
                    removeAt(i)
                }
            }
        }
    }
}
