/*
 * Lists the moves from the initial question screen. It can reopen itself, go to the initial reboot
 * screen, go to the reconnect screen, or go to the configuration menu. Each local action carries
 * no arguments.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.Navigation2Directions
import com.calrilix.bits.jumpstart.R

class InitialQuestionFragmentDirections private constructor() {
  companion object {
    /**
     * A self action, so navigating with it opens another instance of the same question screen.
     */
    fun actionInitialQuestionFragmentSelf(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialQuestionFragment_self)

    fun actionInitialQuestionFragmentToInitialRebootFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialQuestionFragment_to_initialRebootFragment)

    fun actionInitialQuestionFragmentToReconnectInitialConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialQuestionFragment_to_reconnectInitialConfigFragment)

    fun actionGlobalConfigurationMenu(): NavDirections =
        Navigation2Directions.actionGlobalConfigurationMenu()
  }
}
