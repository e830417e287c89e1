/*
 * Supplies the single argument-free NavDirections for returning from the web page viewer to the
 * terms screen.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calrilix.bits.jumpstart.R

class TermsWebViewFragmentDirections private constructor() {
  companion object {
    fun actionTermsWebviewFragmentToTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_termsWebviewFragment_to_termsFragment)
  }
}
