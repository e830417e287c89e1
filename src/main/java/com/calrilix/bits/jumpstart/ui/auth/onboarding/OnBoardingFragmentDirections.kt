/*
 * Gives a typed navigation action, with no arguments, from the onboarding screen to the location
 * screen, and the private constructor blocks instances.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.R

class OnBoardingFragmentDirections private constructor() {
    companion object {
        fun actionOnboardingFragmentToLocationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_onboardingFragment_to_locationFragment)
    }
}
