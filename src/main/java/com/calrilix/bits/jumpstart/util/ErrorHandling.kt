/*
 * Holds the fixed error message strings the app uses for unknown, timeout, credential, Wi-Fi and
 * state event failures.
 */
package com.calrilix.bits.jumpstart.util

class ErrorHandling {

    companion object{
        const val UNKNOWN_ERROR = "Unknown error"
        const val NETWORK_ERROR_TIMEOUT ="Network timeout"
        const val CACHE_ERROR_TIMEOUT ="Cache timeout"
        const val INVALID_CREDENTIALS = "Invalid credentials"
        const val NO_WIFI_CONNECTION = "No Wifi Connection"
        const val INVALID_STATE_EVENT = "Invalid state event"
    }
}
