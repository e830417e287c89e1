/*
 * Declares how the main screen loads stored deeplink parameters: as a flow of DataState tagged
 * with the requesting stateEvent.
 */
package com.calrilix.bits.jumpstart.repository.main

import com.calrilix.bits.jumpstart.ui.main.common.mainstate.MainViewState
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.StateEvent
import kotlinx.coroutines.flow.Flow

interface MainRepository {
    fun getDeeplinkParameters(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>>
}
