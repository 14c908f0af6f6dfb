/*
 * Carries the ACC report's isOn flag to and from a Bundle under the key "isOn".
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccReportFragmentArgs(
  val isOn: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isOn", this.isOn)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccReportFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.setClassLoader(AccReportFragmentArgs::class.java.classLoader)
      val __isOn : Boolean
      // When the key is absent, the value falls back to true, the same as the constructor default.
      if (bundle.containsKey("isOn")) {
        __isOn = bundle.getBoolean("isOn")
      } else {
        __isOn = true
      }
      return AccReportFragmentArgs(__isOn)
    }
  }
}
