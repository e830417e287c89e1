/*
 * Supplies NavDirections for actions from the reconnect screen: the pop action that takes no
 * arguments, whose id ReconnectFragment passes to navigate once connected, and the global
 * connection-status action taken from NavGraphConnectionDirections.
 */
package com.calrilix.bits.jumpstart.ui.main.connection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calrilix.bits.jumpstart.NavGraphConnectionDirections
import com.calrilix.bits.jumpstart.R

class ReconnectFragmentDirections private constructor() {
  companion object {
    fun actionReconnectFragmentPopIncludingConnectionStatusFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_reconnectFragment_pop_including_connectionStatusFragment)

    fun actionGlobalConnectionStatusFragment(): NavDirections =
        NavGraphConnectionDirections.actionGlobalConnectionStatusFragment()
  }
}
