@file:JvmName("TestingChargerViewStateKt")

package com.calrilix.bits.jumpstart.ui.main.testing.state

/**
 * Bundle key for the saved view state. Changing it means state saved under the old key is not
 * restored.
 */
const val TESTER_VIEW_STATE_BUNDLE_KEY = "com.calrilix.bits.jumpstart.ui.main.testing.state.TestingChargerViewState"
