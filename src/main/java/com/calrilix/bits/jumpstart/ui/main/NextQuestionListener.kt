/*
 * Declares a callback that reports a selected item and its values.
 */
package com.calrilix.bits.jumpstart.ui.main

interface NextQuestionListener {
    fun onSelectItem(childValue: String?, value: String?, valueIndex: Int)
}
