/*
 * Provides the navigation actions available from the question screen. Three of them wrap a fixed
 * action id in ActionOnlyNavDirections, which carries no arguments. The global configuration-menu
 * action is taken from NavigationDirections, so it is defined in one shared place.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calrilix.bits.jumpstart.NavigationDirections
import com.calrilix.bits.jumpstart.R

class ConfigQuestionFragmentDirections private constructor() {
  companion object {
    fun actionQuestionFragmentSelf(): NavDirections =
        ActionOnlyNavDirections(R.id.action_questionFragment_self)

    fun actionQuestionFragmentToRebootFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_questionFragment_to_rebootFragment)

    fun actionQuestionFragmentToReconnectConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_questionFragment_to_reconnectConfigFragment)

    fun actionGlobalConfigurationMenu(): NavDirections =
        NavigationDirections.actionGlobalConfigurationMenu()
  }
}
