/*
 * Wraps the speed query screen's action toward the speed report as NavDirections with no arguments
 * of its own.
 */
package com.galsabex.vms.navigation.report

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R

class SpeedQueryFragmentDirections private constructor() {

    companion object {

        fun toSpeedReport(): NavDirections = ActionOnlyNavDirections(R.id.to_speed_report)

    }

}
