/*
 * Builds argument-free NavDirections for the question screen's outgoing actions to two reboot
 * screens, the reconnect screen and itself. It also builds a global menu action. The private
 * constructor leaves only the companion functions usable.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.TesterNestedGraphDirections

class TestingQuestionFragmentDirections private constructor() {
  companion object {
    fun actionTestingQuestionFragmentToRebootTesterFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_testingQuestionFragment_to_rebootTesterFragment)

    /**
     * The destination is the question screen again, so each use opens another question screen from
     * the current one.
     */
    fun actionTestingQuestionFragmentSelf(): NavDirections =
      ActionOnlyNavDirections(R.id.action_testingQuestionFragment_self)

    fun actionTestingQuestionFragmentToTesterRebootFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_testingQuestionFragment_to_testerRebootFragment)

    fun actionTestingQuestionFragmentToReconnectTesterFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_testingQuestionFragment_to_reconnectTesterFragment)

    /**
     * Delegates to TesterNestedGraphDirections, whereas the menu screen's global action comes from
     * NavGraphTestingDirections.
     */
    fun actionGlobalTestingMenuFragment(): NavDirections =
        TesterNestedGraphDirections.actionGlobalTestingMenuFragment()

  }
}
