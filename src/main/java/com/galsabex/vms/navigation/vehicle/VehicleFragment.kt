/*
 * Shows a vehicle and its group as summaries on a preference screen, and offers a menu that can
 * navigate to the vehicle command screen. Both objects come from VehicleFragmentArgs. In
 * onActivityCreated the vehicle is also written into an activity-scoped VehModel, where other
 * fragments of the same activity can see it, and onDestroy clears it again. initPreferences must
 * run only after pref_vehicle has been added to the screen.
 */
package com.galsabex.vms.navigation.vehicle

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceCategory
import com.galsabex.libx.get
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BasePreferenceFragment
import com.galsabex.vms.vm.VehModel

class VehicleFragment : BasePreferenceFragment() {

    private val vehArgs: VehicleFragmentArgs by navArgs()

    /**
     * Scoped to the host activity, so this instance is shared with every fragment of that activity
     * that uses activityViewModels.
     */
    private val vehModel: VehModel by activityViewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_vehicle)
        initPreferences()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTitle(R.string.label_vehicle_info)
        // Without this call, onCreateOptionsMenu is never invoked and the veh_cmd menu does not
        // appear.
        setHasOptionsMenu(true)

        // The shared model holds this vehicle only from this point until onDestroy.
        vehModel.vehicle = vehArgs.vehicle
    }

    /**
     * Indexes must follow pref_vehicle: category 0 holds the group rows (id, name, pid) and
     * category 1 holds the nine vehicle rows in the order below. A reordered XML puts values under
     * the wrong labels, and a non-category entry at either position throws ClassCastException.
     */
    private fun initPreferences() {
        (preferenceScreen[0] as PreferenceCategory) // grp
                .apply {
                    val vehGroup = vehArgs.vehGroup
                    this[0].summary = vehGroup.id
                    this[1].summary = vehGroup.name
                    this[2].summary = vehGroup.pid
                }
        (preferenceScreen[1] as PreferenceCategory) // veh
                .apply {
                    val vehicle = vehArgs.vehicle
                    this[0].summary = vehicle.id
                    this[1].summary = vehicle.name
                    this[2].summary = vehicle.ipaddress
                    this[3].summary = vehicle.ownno
                    this[4].summary = vehicle.sim
                    this[5].summary = vehicle.taxino
                    this[6].summary = vehicle.customid
                    this[7].summary = vehicle.ownername
                    this[8].summary = vehicle.seller
                }
    }


    override fun onDestroy() {
        // Cleared before super.onDestroy, so the shared model stops holding this fragment's
        // vehicle once the fragment is gone.
        vehModel.vehicle = null

        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.veh_cmd, menu)
    }

    /**
     * Returning true marks an item as handled; any id not matched here falls through to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_call_name -> {
                true
            }
            R.id.action_terminal_settings -> {
                // Follows the to_veh_cmd action, which carries no arguments.
                val directions = VehicleFragmentDirections.toVehCmd()
                findNavController().navigate(directions)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
