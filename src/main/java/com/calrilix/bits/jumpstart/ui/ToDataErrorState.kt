/*
 * Turns a failed ApiResult into an error DataState shown as a dialog. Its text is the event's
 * errorInfo() on one line and the failure reason on the next.
 */
package com.calrilix.bits.jumpstart.ui

import com.calrilix.bits.jumpstart.repository.buildError
import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.util.network.ApiResult
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType

/**
 * A failed ApiResult as an error dialog: the event's errorInfo() and the failure's reason.
 */
fun <T> ApiResult<*>.toDataErrorState(stateEvent: StateEvent): DataState<T> {
    // Every NetworkError reads as the timeout text. Any other result, Success included, gives
    // UNKNOWN_ERROR.
    val reason = when (this) {
        is ApiResult.GenericError -> errorMessage ?: ErrorHandling.UNKNOWN_ERROR
        is ApiResult.NetworkError -> ErrorHandling.NETWORK_ERROR_TIMEOUT
        else -> ErrorHandling.UNKNOWN_ERROR
    }
    return buildError("${stateEvent.errorInfo()}\n$reason".trim(), UIComponentType.Dialog(), stateEvent)
}
