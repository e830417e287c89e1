/*
 * Stores a deeplink by taking the current view state, setting its deeplink and publishing it
 * again.
 */
package com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel

import com.calrilix.bits.jumpstart.model.main.common.Deeplink

fun MainViewModel.setDeeplinkParameters(deeplink: Deeplink){
    val update = getCurrentViewStateOrNew()
    update.deeplink = deeplink
    setViewState(update)
}
