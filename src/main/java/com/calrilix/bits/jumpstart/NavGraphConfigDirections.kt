/*
 * Builds the argument-free global action that leads to the configuration menu from any
 * destination.
 */
package com.calrilix.bits.jumpstart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphConfigDirections private constructor() {
  companion object {
    fun actionGlobalConfigurationMenu(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_configurationMenu)
  }
}
