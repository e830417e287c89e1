/*
 * Reads the deeplink from the current view state, or returns null if none is set.
 */
package com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel

import com.calrilix.bits.jumpstart.model.main.common.Deeplink

fun MainViewModel.getDeeplinkParameters(): Deeplink? {
    return getCurrentViewStateOrNew().deeplink
}
