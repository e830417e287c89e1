/*
 * Forwards to NavGraphConfigDirections, so both return the same configuration-menu action id.
 */
package com.calrilix.bits.jumpstart

import androidx.navigation.NavDirections

class Navigation2Directions private constructor() {
  companion object {
    fun actionGlobalConfigurationMenu(): NavDirections =
        NavGraphConfigDirections.actionGlobalConfigurationMenu()
  }
}
