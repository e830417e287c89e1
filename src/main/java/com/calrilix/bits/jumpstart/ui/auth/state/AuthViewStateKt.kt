@file:JvmName("AuthViewStateKt")

package com.calrilix.bits.jumpstart.ui.auth.state

/**
 * Bundle key for AuthViewState; saving and restoring must use the same key.
 */
const val AUTH_VIEW_STATE_BUNDLE_KEY = "com.calrilix.bits.jumpstart.ui.auth.state.AuthViewState"
