/*
 * Builds NavDirections for the menu screen: an argument-free action to the question screen, and a
 * global menu action that delegates to NavGraphTestingDirections. The private constructor leaves
 * only the companion usable.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.NavGraphTestingDirections
import com.calrilix.bits.jumpstart.R

class TestingMenuFragmentDirections private constructor() {
  companion object {
    fun actionTestingMenuFragmentToTestingQuestionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_testingMenuFragment_to_testingQuestionFragment)

    fun actionGlobalTestingMenuFragment(): NavDirections =
        NavGraphTestingDirections.actionGlobalTestingMenuFragment()
  }
}
