/*
 * Builds NavDirections objects for the two actions that leave the terms screen. The constructor is
 * private, so callers use only the companion factories. The web view action carries its address
 * under the key "url", and the onboarding action carries no arguments.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.calrilix.bits.jumpstart.R

class TermsFragmentDirections private constructor() {
  private data class ActionTermsFragmentToTermsWebviewFragment(
    val url: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_termsFragment_to_termsWebviewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
  }

  companion object {
    fun actionTermsFragmentToOnboardingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_termsFragment_to_onboardingFragment)

    fun actionTermsFragmentToTermsWebviewFragment(url: String): NavDirections = ActionTermsFragmentToTermsWebviewFragment(url)
  }
}
