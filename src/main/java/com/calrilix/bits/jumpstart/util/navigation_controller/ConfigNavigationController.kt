package com.calrilix.bits.jumpstart.util.navigation_controller

import androidx.core.os.bundleOf
import com.calrilix.bits.jumpstart.util.Constants.Companion.CHILD_VALUE

class ConfigNavigationController : QuestionNavigationController {

    override fun nextClick(childValue: String) {
        val data = bundleOf(CHILD_VALUE to childValue)
        // Matching is exact, so " -1" or "0" fall to the else branch.
        when (childValue) {
            "-1" -> {
            }
            "" -> {
            }
            else -> {
            }
        }
    }

    override fun backClick() {
        TODO("Not yet implemented")
    }


}
