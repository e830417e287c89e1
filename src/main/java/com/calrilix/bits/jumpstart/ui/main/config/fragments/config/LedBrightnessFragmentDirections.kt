/*
 * Exposes the navigation graph's global action back to the configuration menu under this
 * fragment's name, delegating to NavGraphConfigDirections.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.NavGraphConfigDirections

class LedBrightnessFragmentDirections private constructor() {
    companion object {
        fun actionGlobalConfigurationMenu(): NavDirections = NavGraphConfigDirections.actionGlobalConfigurationMenu()
    }
}
