/*
 * Forwards to NavGraphTestingDirections, so both return the same testing-menu action id.
 */
package com.calrilix.bits.jumpstart

import androidx.navigation.NavDirections

class TesterNestedGraphDirections private constructor() {
  companion object {
    fun actionGlobalTestingMenuFragment(): NavDirections =
        NavGraphTestingDirections.actionGlobalTestingMenuFragment()
  }
}
