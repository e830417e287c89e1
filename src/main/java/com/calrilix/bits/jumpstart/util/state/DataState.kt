package com.calrilix.bits.jumpstart.util.state

/**
 * One result of a state-event job: new view-state data, a message for the UI, or both.
 */
class DataState<T>(
    val stateMessage: StateMessage? = null,
    val data: T? = null,
    val stateEvent: StateEvent? = null
) {
    companion object {
        fun <T> error(response: Response, stateEvent: StateEvent?): DataState<T> =
            DataState(stateMessage = StateMessage(response), stateEvent = stateEvent)

        fun <T> data(response: Response?, data: T? = null, stateEvent: StateEvent?): DataState<T> =
            DataState(stateMessage = response?.let { StateMessage(it) }, data = data, stateEvent = stateEvent)
    }
}
