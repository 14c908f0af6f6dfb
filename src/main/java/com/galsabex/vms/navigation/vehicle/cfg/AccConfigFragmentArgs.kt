/*
 * Holds the single isOff argument and converts it to and from a Bundle under the key "isOff".
 * fromBundle yields false when the key is absent, which matches the constructor default.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccConfigFragmentArgs(
  val isOff: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isOff", this.isOff)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccConfigFragmentArgs {
      bundle.classLoader = AccConfigFragmentArgs::class.java.classLoader
      val __isOff : Boolean
      if (bundle.containsKey("isOff")) {
        __isOff = bundle.getBoolean("isOff")
      } else {
        __isOff = false
      }
      return AccConfigFragmentArgs(__isOff)
    }
  }
}
