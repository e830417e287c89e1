/*
 * Declares the forward callback, which takes a child value string, and the back callback.
 */
package com.calrilix.bits.jumpstart.util.navigation_controller

interface QuestionNavigationController {

    @Throws
    fun nextClick(childValue: String)

    @Throws
    fun backClick()


}
