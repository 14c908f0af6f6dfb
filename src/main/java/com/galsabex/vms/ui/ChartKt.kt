/*
 * Extension properties that scan every X-axis entry's formatted label, split on "\n", to find the
 * longest single line and the largest line count; the multi-line axis renderer measures labels
 * with them.
 */
package com.galsabex.vms.ui

import com.github.mikephil.charting.components.XAxis

/**
 * Compares lines by character count, not drawn width; null labels are skipped and the result is
 * empty when there are no entries.
 */
inline val XAxis.longestLabelWithLines: String
    get() {
        var longestLabel = ""
        mEntries.forEachIndexed { index, _ ->
            getFormattedLabel(index)?.split("\n")?.forEach { label ->
                if (longestLabel.length < label.length) {
                    longestLabel = label
                }
            }
        }
        return longestLabel
    }

// Largest number of lines among the formatted labels, at least one.
inline val XAxis.maxLabelLines: Int
    get() = mEntries.foldIndexed(1) { index, maxLines, _ ->
        val lines = getFormattedLabel(index)?.split("\n")?.size ?: 0
        if (maxLines < lines) lines else maxLines
    }
