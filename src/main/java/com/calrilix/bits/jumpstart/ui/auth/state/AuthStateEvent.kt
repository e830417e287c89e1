/*
 * Defines the auth events a view model can receive. Each event gives an error message through
 * errorInfo and a fixed name through toString. CheckFirstTimeUse and ChargerLoginAttemptEvent
 * carry a Context, and ChargerLoginAttemptEvent also carries the entered password.
 */
package com.calrilix.bits.jumpstart.ui.auth.state

import android.content.Context
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.util.state.StateEvent

sealed class AuthStateEvent: StateEvent {

    class CheckFirstTimeUse(
        val context: Context
    ): AuthStateEvent() {

        override fun errorInfo(): String {
            return "Error checking first time use."
        }

        override fun toString(): String {
            return "CheckFirstTimeUse"
        }
    }

    /**
     * As a data class, its equality compares both context and password. The toString override
     * replaces the generated one and leaves the password out.
     */
    data class ChargerLoginAttemptEvent(
        val context: Context,
        val password: String
    ): AuthStateEvent() {

        override fun errorInfo(): String {
            return context.getString(R.string.ob_auth_not_signed_in_msg)
        }

        override fun toString(): String {
            return "ChargerLoginAttemptEvent"
        }
    }

    class None: AuthStateEvent(){

        override fun errorInfo(): String {
            TODO("Not yet implemented")
        }

        override fun toString(): String {
            return "None"
        }
    }
}
