/*
 * Defines the closed set of configuration requests the config screen can issue, each carrying its
 * inputs such as a Context, an id or a parameter map. Every subtype implements errorInfo from
 * StateEvent to give the message for a failed request, and every subtype except None overrides
 * toString with a short label. The messages come from string resources through the held Context,
 * except for the reconnect, LED brightness and None events, which return fixed English text.
 */
package com.calrilix.bits.jumpstart.ui.main.config.state

import android.content.Context
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import com.calrilix.bits.jumpstart.util.state.StateEvent
import java.util.HashMap

sealed class ConfigStateEvent: StateEvent {
    /**
     * Requests a single configuration option by id, and shares its failure text with the initial
     * data and menu list events.
     */
    class GetConfigOptionEvent(
        val context: Context,
        val id: String,
    ): ConfigStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.error_retrieving_config_data)
        }

        override fun toString(): String {
            return "GetConfigOptionEvent"
        }
    }

    class GetParametersEvent(
        val context: Context,
    ): ConfigStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.error_retrieving_charger_configs)
        }

        override fun toString(): String {
            return "GetParametersEvent"
        }
    }

    /**
     * Shares its failure message with GetParametersEvent and differs from it only by the nullable
     * optionKey it carries.
     */
    class GetParameterEvent(
        val context: Context,
        val optionKey: String?,
    ): ConfigStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.error_retrieving_charger_configs)
        }

        override fun toString(): String {
            return "GetParameterEvent"
        }
    }

    class GetInitialConfigDataEvent(
        val context: Context,
    ): ConfigStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.error_retrieving_config_data)
        }

        override fun toString(): String {
            return "GetConfigDataEvent"
        }
    }

    /**
     * Its toString returns the same label as GetInitialConfigDataEvent, so the two cannot be told
     * apart by that string alone.
     */
    class GetConfigMenuObjectsListEvent(
        val context: Context,
    ): ConfigStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.error_retrieving_config_data)
        }

        override fun toString(): String {
            return "GetConfigDataEvent"
        }
    }

    /**
     * Carries the parameters to send, keyed by string, together with a reboot flag, and the same
     * Context resolves the posting error message.
     */
    class PostChargerParametersEvent(
        val context: Context,
        val parametersMap: HashMap<String, Parameter>,
        val reboot: Boolean,
    ): ConfigStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.error_posting_parameters)
        }

        override fun toString(): String {
            return "PostChargerParametersEvent"
        }
    }

    class ReconnectChargerEvent(
        val context: Context,
    ): ConfigStateEvent() {

        override fun errorInfo(): String {
            return "Reconnect Failed"
        }

        override fun toString(): String {
            return "ReconnectChargerEvent"
        }
    }

    class PostLedBrightnessEvent(
        val context: Context,
        val jsonObject: String,
    ): ConfigStateEvent() {

        override fun errorInfo(): String {
            return "Error posting led brightness value."
        }

        override fun toString(): String {
            return "PostLedBrightnessEvent"
        }
    }

    /**
     * Event with no inputs, and it keeps the default toString.
     */
    class None: ConfigStateEvent() {

        override fun errorInfo(): String {
            return "None"
        }
    }
}
