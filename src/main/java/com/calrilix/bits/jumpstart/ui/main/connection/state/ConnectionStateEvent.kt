/*
 * Sealed set of StateEvent requests for the connection screen. Every subclass returns the same
 * toString text, so that string cannot tell them apart. The three that take a Context resolve one
 * shared string resource in errorInfo.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.state

import android.content.Context

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.util.state.StateEvent

sealed class ConnectionStateEvent: StateEvent {

    /**
     * Needs no Context and builds no error text from resources.
     */
    class GetConnectionSettingsEvent : ConnectionStateEvent() {
        override fun errorInfo(): String {
            return ""
        }
        override fun toString(): String {
            return "ConnectionStateEvent"
        }
    }

    /**
     * The resource is looked up each time errorInfo runs, not at construction, and the Context
     * stays referenced for the event's lifetime.
     */
    class GetConnectionDashboardEvent constructor(
        val context: Context
    ): ConnectionStateEvent() {
        override fun errorInfo(): String {
            return context.getString(R.string.homs_sys_dashboard_error_response)
        }

        override fun toString(): String {
            return "ConnectionStateEvent"
        }

    }

    class GetConnectionStatusEvent constructor(
        val context: Context
    ): ConnectionStateEvent() {
        override fun errorInfo(): String {
            return context.getString(R.string.homs_sys_dashboard_error_response)
        }
        override fun toString(): String {
            return "ConnectionStateEvent"
        }
    }

    class GetSsidCheckEvent constructor(
        val context: Context
    ): ConnectionStateEvent() {
        override fun errorInfo(): String {
            return context.getString(R.string.homs_sys_dashboard_error_response)
        }

        override fun toString(): String {
            return "ConnectionStateEvent"
        }
    }
}
