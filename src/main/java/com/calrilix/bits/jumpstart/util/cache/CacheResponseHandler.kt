package com.calrilix.bits.jumpstart.util.cache

import android.app.Application
import com.calrilix.bits.jumpstart.util.SuccessHandling
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType

/**
 * Found data goes to handleSuccess; a cache error becomes an error dialog with the event's
 * errorInfo(), and no data an unshown error like an empty row's.
 */
abstract class CacheResponseHandler<ViewState, Data>(
    private val response: CacheResult<Data?>,
    private val stateEvent: StateEvent?,
    application: Application
) {
    suspend fun getResult(): DataState<ViewState> = when (response) {
        is CacheResult.GenericError -> DataState.error(
            Response("${stateEvent?.errorInfo() ?: ""}\n${response.errorMessage ?: ""}".trim(), UIComponentType.Dialog(), MessageType.Error()),
            stateEvent
        )
        is CacheResult.Success -> response.value?.let { handleSuccess(it) } ?: DataState.error(
            Response(SuccessHandling.RESPONSE_CHECK_ROOM_QUERY, UIComponentType.None(), MessageType.Error()),
            stateEvent
        )
    }

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>
}
