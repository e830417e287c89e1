/*
 * Exposes the nested tester graph's global action to the testing menu for the reboot screen; it is
 * never instantiated.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

import androidx.navigation.NavDirections
import com.calrilix.bits.jumpstart.TesterNestedGraphDirections

class TesterRebootFragmentDirections private constructor() {
  companion object {
    fun actionGlobalTestingMenuFragment(): NavDirections =
        TesterNestedGraphDirections.actionGlobalTestingMenuFragment()
  }
}
