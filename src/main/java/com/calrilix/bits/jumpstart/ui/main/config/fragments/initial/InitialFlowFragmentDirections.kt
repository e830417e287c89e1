/*
 * Lists the two moves out of the initial-flow screen: onward with no arguments, or to the
 * configuration menu through the shared graph action.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.NavGraphConfigDirections
import com.calrilix.bits.jumpstart.R

class InitialFlowFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries an empty bundle, so this path does not supply the
     * CHILD_VALUE bundle used in InitialFlowFragment.
     */
    fun actionInitialFlowFragmentToNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialFlowFragment_to_navigation)

    fun actionGlobalConfigurationMenu(): NavDirections =
        NavGraphConfigDirections.actionGlobalConfigurationMenu()
  }
}
