/*
 * Lists the moves from the initial reboot screen: on to reconnect with no arguments, or to the
 * configuration menu through the shared graph action.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.Navigation2Directions
import com.calrilix.bits.jumpstart.R

class InitialRebootFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, so FROM_REBOOT is not set through this direction.
     */
    fun actionInitialRebootFragmentToReconnectInitialConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialRebootFragment_to_reconnectInitialConfigFragment)

    fun actionGlobalConfigurationMenu(): NavDirections =
        Navigation2Directions.actionGlobalConfigurationMenu()
  }
}
