package com.galsabex.libx

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup

/**
 * Index access to the direct children of a group, in order; nested groups are not searched.
 */
operator fun PreferenceGroup.get(index: Int): Preference = getPreference(index)

/**
 * Finds a preference by key anywhere in the fragment's hierarchy, or null when there is none.
 */
operator fun PreferenceFragmentCompat.get(key: CharSequence): Preference? = findPreference(key)
