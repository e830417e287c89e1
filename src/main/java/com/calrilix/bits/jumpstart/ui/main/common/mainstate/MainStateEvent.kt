/*
 * Defines the events that can be sent to MainViewModel. Each event holds a Context so that
 * errorInfo can return a localized error message from string resources, and toString gives the
 * event a fixed label.
 */
package com.calrilix.bits.jumpstart.ui.main.common.mainstate

import android.content.Context

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.util.state.StateEvent

sealed class MainStateEvent : StateEvent {

    data class GetDeeplinkParameters(val context: Context) : MainStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.error_retrieving_deeplink_data)
        }

        override fun toString(): String {
            return "GetConfigDataEvent"
        }
    }

    class GetConnectionStatusEvent(val context: Context) : MainStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.homs_sys_dashboard_error_response)
        }

        override fun toString(): String {
            return "ConnectionStateEvent"
        }
    }
}
