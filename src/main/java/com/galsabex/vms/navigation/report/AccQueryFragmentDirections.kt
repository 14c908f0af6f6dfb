/*
 * Builds the navigation action from the ACC query screen to the ACC report. The private
 * constructor leaves the companion factory as the only entry point.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galsabex.vms.R

class AccQueryFragmentDirections private constructor() {
  private data class ToAccReport(
    val isOn: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_acc_report

    /**
     * Stores isOn under the same "isOn" key that AccReportFragmentArgs.fromBundle reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isOn", this.isOn)
        return result
      }
  }

  companion object {
    fun toAccReport(isOn: Boolean = true): NavDirections = ToAccReport(isOn)
  }
}
