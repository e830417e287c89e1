package com.calrilix.bits.jumpstart.ui

import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.util.network.ApiResult
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType

/**
 * A failed ApiResult as an error dialog: the event's errorInfo() and the failure's reason.
 */
fun <T> ApiResult<*>.toDataErrorState(stateEvent: StateEvent): DataState<T> {
    val reason = when (this) {
        is ApiResult.GenericError -> errorMessage ?: ErrorHandling.UNKNOWN_ERROR
        is ApiResult.NetworkError -> ErrorHandling.NETWORK_ERROR_TIMEOUT
        else -> ErrorHandling.UNKNOWN_ERROR
    }
    return DataState.error(
        response = Response(
            message = "${stateEvent.errorInfo()}\n$reason".trim(),
            uiComponentType = UIComponentType.Dialog(),
            messageType = MessageType.Error()
        ),
        stateEvent = stateEvent
    )
}
