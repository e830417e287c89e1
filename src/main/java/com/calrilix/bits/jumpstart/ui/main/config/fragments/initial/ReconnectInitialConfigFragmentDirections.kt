/*
 * Offers only the global action to the configuration menu, taken from the shared second graph.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial

import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.Navigation2Directions

class ReconnectInitialConfigFragmentDirections private constructor() {
  companion object {
    fun actionGlobalConfigurationMenu(): NavDirections =
        Navigation2Directions.actionGlobalConfigurationMenu()
  }
}
