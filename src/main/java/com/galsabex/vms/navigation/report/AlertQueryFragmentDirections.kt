package com.galsabex.vms.navigation.report

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R

/**
 * Provides an argument-free action to the alert report. The caller supplies the data bundle.
 */
class AlertQueryFragmentDirections private constructor() {
  companion object {
    fun toAlertReport(): NavDirections = ActionOnlyNavDirections(R.id.to_alert_report)
  }
}
