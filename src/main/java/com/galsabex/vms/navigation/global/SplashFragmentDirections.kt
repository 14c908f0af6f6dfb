/*
 * Gives SplashFragment its two argument-free navigation actions, wrapping the to_login and to_main
 * action IDs as NavDirections.
 */
package com.galsabex.vms.navigation.global

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.to_login)

    fun toMain(): NavDirections = ActionOnlyNavDirections(R.id.to_main)
  }
}
