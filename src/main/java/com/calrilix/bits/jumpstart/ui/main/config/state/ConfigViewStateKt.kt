@file:JvmName("ConfigViewStateKt")

package com.calrilix.bits.jumpstart.ui.main.config.state

/**
 * The value is the fully qualified ConfigViewState name, which keeps the key distinct from other
 * bundle entries.
 */
const val CONFIG_VIEW_STATE_BUNDLE_KEY =
    "com.calrilix.bits.jumpstart.ui.main.config.state.ConfigViewState"
