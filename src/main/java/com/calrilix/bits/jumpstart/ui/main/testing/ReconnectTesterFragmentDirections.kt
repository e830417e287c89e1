/*
 * Gives this screen the nested tester graph's global action to the testing menu; the private
 * constructor prevents instances.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.TesterNestedGraphDirections

class ReconnectTesterFragmentDirections private constructor() {
  companion object {
    fun actionGlobalTestingMenuFragment(): NavDirections =
        TesterNestedGraphDirections.actionGlobalTestingMenuFragment()
  }
}
