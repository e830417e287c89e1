/*
 * Provides the navigation actions available from the configuration menu. Three of them wrap a
 * fixed action id in argument-free ActionOnlyNavDirections, and the global menu action comes from
 * NavGraphConfigDirections. ConfigurationMenuFragment navigates with the same ids directly,
 * passing a bundle to the config graph, so these factories and those ids must refer to the same
 * actions.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calrilix.bits.jumpstart.NavGraphConfigDirections
import com.calrilix.bits.jumpstart.R

class ConfigurationMenuFragmentDirections private constructor() {
  companion object {
    fun actionConfigurationMenuFragmentToNavGraphConfig(): NavDirections =
        ActionOnlyNavDirections(R.id.action_configurationMenuFragment_to_nav_graph_config)

    fun actionConfigurationMenuFragmentToLedBrightnessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_configurationMenuFragment_to_ledBrightnessFragment)

    fun actionConfigurationMenuFragmentToInitialFlowFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_configurationMenuFragment_to_initialFlowFragment)

    fun actionGlobalConfigurationMenu(): NavDirections =
        NavGraphConfigDirections.actionGlobalConfigurationMenu()
  }
}
