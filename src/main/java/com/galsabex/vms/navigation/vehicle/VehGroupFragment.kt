/*
 * Displays the fields of a vehicle group passed in as a navigation argument, as summaries on a
 * preference screen inflated from pref_veh_group, and sets the screen title once the activity
 * exists.
 */
package com.galsabex.vms.navigation.vehicle

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.galsabex.libx.get
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BasePreferenceFragment

class VehGroupFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_veh_group)
        // Must run after addPreferencesFromResource, because it indexes into preferenceScreen,
        // which holds no entries until the resource is added.
        initPreferences()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTitle(R.string.label_veh_group_info)
    }

    private fun initPreferences() {
        val vehGroup = navArgs<VehGroupFragmentArgs>().value.vehGroup
        // Positions 0 to 2 have to follow the entry order in pref_veh_group, or the id, name and
        // pid end up under the wrong labels.
        preferenceScreen[0].summary = vehGroup.id
        preferenceScreen[1].summary = vehGroup.name
        preferenceScreen[2].summary = vehGroup.pid
    }
}
