/*
 * Maps each navigation action that leaves the connect screen to a NavDirections with no arguments,
 * one companion factory per action id.
 */
package com.calrilix.bits.jumpstart.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.R

/**
 * The private constructor leaves the companion factories as the only entry points; each call
 * builds a new ActionOnlyNavDirections holding just the action id.
 */
class ConnectFragmentDirections private constructor() {
  companion object {
    /**
     * @return   GeneratedAction: (action_connectFragment_to_barcodeScanFragment)
     */
    fun actionConnectFragmentToBarcodeScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connectFragment_to_barcodeScanFragment)

    /**
     * @return   GeneratedAction: (action_connectFragment_to_loginChargerFragment)
     */
    fun actionConnectFragmentToLoginChargerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connectFragment_to_loginChargerFragment)

    /**
     * @return   GeneratedAction: (action_connectFragment_to_toolTipConnectFragment)
     */
    fun actionConnectFragmentToToolTipConnectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connectFragment_to_toolTipConnectFragment)
  }
}
