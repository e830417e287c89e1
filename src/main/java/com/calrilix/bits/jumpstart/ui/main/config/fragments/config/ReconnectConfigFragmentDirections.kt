/*
 * Exposes the one navigation action this screen offers, the global move to the configuration menu.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.NavigationDirections

class ReconnectConfigFragmentDirections private constructor() {
  companion object {
    fun actionGlobalConfigurationMenu(): NavDirections =
        NavigationDirections.actionGlobalConfigurationMenu()
  }
}
