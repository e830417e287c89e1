/*
 * Gives the two argument-free navigation actions the splash screen can take, to the terms screen
 * or the connect screen, and the class cannot be instantiated.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToTermsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_termsFragment)

        fun actionSplashFragmentToConnectFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_connectFragment)
    }
}
