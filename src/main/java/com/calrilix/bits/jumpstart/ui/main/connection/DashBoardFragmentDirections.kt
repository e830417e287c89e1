/*
 * Supplies NavDirections for actions leaving the dashboard: an action to the reconnect screen that
 * takes no arguments, whose id DashBoardFragment also passes to navigate directly, and the global
 * connection-status action taken from NavGraphConnectionDirections.
 */
package com.calrilix.bits.jumpstart.ui.main.connection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calrilix.bits.jumpstart.NavGraphConnectionDirections
import com.calrilix.bits.jumpstart.R

class DashBoardFragmentDirections private constructor() {
  companion object {
    fun actionDashBoardFragmentToReconnectFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_reconnectFragment)

    fun actionGlobalConnectionStatusFragment(): NavDirections = NavGraphConnectionDirections.actionGlobalConnectionStatusFragment()
  }
}
