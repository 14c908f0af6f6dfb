/*
 * Builds the argument-free navigation action from the trip query screen to the trip report.
 */
package com.galsabex.vms.navigation.report

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R

class TripQueryFragmentDirections private constructor() {
  companion object {
    fun toTripReport(): NavDirections = ActionOnlyNavDirections(R.id.to_trip_report)
  }
}
