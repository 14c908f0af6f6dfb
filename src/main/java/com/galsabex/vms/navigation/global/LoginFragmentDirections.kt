/*
 * Navigation actions out of the login screen, each an argument-free NavDirections around one
 * action id from resources.
 */
package com.galsabex.vms.navigation.global

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galsabex.vms.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun toMain(): NavDirections = ActionOnlyNavDirections(R.id.to_main)

    fun toServerSettings(): NavDirections = ActionOnlyNavDirections(R.id.to_server_settings)
  }
}
