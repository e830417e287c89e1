package com.calrilix.bits.jumpstart.util.state

interface StateEvent {
    /**
     * The message shown when the job for this event fails.
     */
    fun errorInfo(): String
}
