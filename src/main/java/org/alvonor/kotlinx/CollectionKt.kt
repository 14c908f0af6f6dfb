package org.alvonor.kotlinx

import android.widget.ArrayAdapter

/**
 * A reverse lookup: the key of the first entry whose value equals [value], or null when none does.
 */
fun <K, V> Map<K, V>.keyAt(value: V): K? = entries.firstOrNull { it.value == value }?.key

/**
 * A position outside the adapter gives null instead of throwing.
 */
operator fun <T> ArrayAdapter<out T>.get(position: Int): T? =
    if (position in 0 until count) getItem(position) else null
