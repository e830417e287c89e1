/*
 * Builds the argument-free global action that opens the connection status screen from any
 * destination.
 */
package com.calrilix.bits.jumpstart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphConnectionDirections private constructor() {
  companion object {
    fun actionGlobalConnectionStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_connectionStatusFragment)
  }
}
