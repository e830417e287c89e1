/*
 * Builds the NavDirections for the three navigation actions out of the connection status screen.
 * The global action comes from NavGraphConnectionDirections, and the other two are argument-free
 * action IDs.
 */
package com.calrilix.bits.jumpstart.ui.main.connection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.NavGraphConnectionDirections
import com.calrilix.bits.jumpstart.R

class ConnectionStatusFragmentDirections
    /**
     * The private constructor means only the companion functions are ever used.
     */
    private constructor() {
  companion object {
    fun actionGlobalConnectionStatusFragment(): NavDirections =
        NavGraphConnectionDirections.actionGlobalConnectionStatusFragment()

    fun actionConnectionStatusFragmentToDashBoardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connectionStatusFragment_to_dashBoardFragment)

    fun actionConnectionStatusFragmentToReconnectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connectionStatusFragment_to_reconnectFragment)
  }
}
