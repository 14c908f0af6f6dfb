/*
 * Wraps the mileage query screen's action toward the mileage report as argument-free
 * NavDirections, so callers attach any bundle themselves.
 */
package com.galsabex.vms.navigation.report

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R

class MileageQueryFragmentDirections private constructor() {

    companion object {

        fun toMileageReport(): NavDirections = ActionOnlyNavDirections(R.id.to_mileage_report)

    }

}
