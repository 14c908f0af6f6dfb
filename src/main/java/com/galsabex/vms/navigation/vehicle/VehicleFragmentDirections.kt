/*
 * Exposes the argument-free to_veh_cmd navigation action as NavDirections for VehicleFragment.
 */
package com.galsabex.vms.navigation.vehicle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R

class VehicleFragmentDirections private constructor() {
    companion object {
        fun toVehCmd(): NavDirections = ActionOnlyNavDirections(R.id.to_veh_cmd)
    }
}
