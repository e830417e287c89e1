/*
 * Builds the argument-free global action that opens the testing menu screen from any destination.
 */
package com.calrilix.bits.jumpstart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphTestingDirections private constructor() {
  companion object {
    fun actionGlobalTestingMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_testingMenuFragment)
  }
}
