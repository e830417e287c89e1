/*
 * Gives a typed navigation action, with no arguments, from the location screen to the connect
 * screen, and the private constructor blocks instances.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.R

class LocationFragmentDirections private constructor() {
    companion object {
        fun actionLocationFragmentToConnectFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_locationFragment_to_connectFragment)
    }
}
