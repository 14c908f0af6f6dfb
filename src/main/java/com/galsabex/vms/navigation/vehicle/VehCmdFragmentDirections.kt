/*
 * Builds the navigation actions from the terminal settings list to each command screen. Every
 * action except the ACC config one carries no arguments. ToAccConfig is a data class that puts its
 * isOff flag into the argument bundle, defaulting to false.
 */
package com.galsabex.vms.navigation.vehicle

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R

class VehCmdFragmentDirections private constructor() {
  private data class ToAccConfig(
    val isOff: Boolean = false
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "isOff" must match the argument name the destination reads.
      result.putBoolean("isOff", this.isOff)
      return result
    }

    override fun getActionId(): Int = R.id.to_acc_config
  }

  companion object {
    /**
     * With the default of false, rows 0 and 1 of the list share this one action and differ only in
     * the flag.
     */
    fun toAccConfig(isOff: Boolean = false): NavDirections = ToAccConfig(isOff)

    fun toOverSpeed(): NavDirections = ActionOnlyNavDirections(R.id.to_over_speed)

    fun toTimezone(): NavDirections = ActionOnlyNavDirections(R.id.to_timezone)

    fun toDispatch(): NavDirections = ActionOnlyNavDirections(R.id.to_dispatch)

    fun toSmsOnOff(): NavDirections = ActionOnlyNavDirections(R.id.to_sms_on_off)

    fun toAdminNo(): NavDirections = ActionOnlyNavDirections(R.id.to_admin_no)

    fun toAdc(): NavDirections = ActionOnlyNavDirections(R.id.to_adc)

    fun toUtp(): NavDirections = ActionOnlyNavDirections(R.id.to_utp)

    fun toVehConfig(): NavDirections = ActionOnlyNavDirections(R.id.to_veh_config)

    fun toOilParam(): NavDirections = ActionOnlyNavDirections(R.id.to_oil_param)
  }
}
