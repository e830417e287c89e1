@file:JvmName("ConnectionViewStateKt")

package com.calrilix.bits.jumpstart.ui.main.connection.state

/**
 * The key is the fully qualified name of ConnectionViewState.
 */
const val CONNECTION_VIEW_STATE_BUNDLE_KEY =
    "com.calrilix.bits.jumpstart.ui.main.connection.state.ConnectionViewState"
