/*
 * Gives the reboot screen its navigation directions: one to the reconnect screen and one that
 * reuses the shared global configuration menu action.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calrilix.bits.jumpstart.NavigationDirections
import com.calrilix.bits.jumpstart.R

class RebootFragmentDirections private constructor() {
  companion object {
    fun actionRebootFragmentToReconnectConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rebootFragment_to_reconnectConfigFragment)

    fun actionGlobalConfigurationMenu(): NavDirections =
        NavigationDirections.actionGlobalConfigurationMenu()
  }
}
