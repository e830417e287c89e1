/*
 * Lists the key strings for the app's stored preferences. Each value starts with the package name,
 * which keeps these keys apart from others in the same store. Stored data is found by the string,
 * not the constant name, so changing a string makes values saved under the old key unreachable.
 */
package com.calrilix.bits.jumpstart.util

class PreferenceKeys {
    companion object {
        const val APP_PREFERENCES = "com.calrilix.bits.jumpstart.APP_PREFERENCES"
        const val PASSWORD = "com.calrilix.bits.jumpstart.PASSWORD"
        const val WPA2_PASSWORD = "com.calrilix.bits.jumpstart.WPA2_PASSWORD"
        const val CHARGER_TYPE = "com.calrilix.bits.jumpstart.CHARGER_TYPE"
        const val LOGIN_SSID = "com.calrilix.bits.jumpstart.LOGIN_SSID"
        const val CONNECTED_TO_HOTSPOT = "com.calrilix.bits.jumpstart.CONNECTED_TO_HOTSPOT"
        const val INITIAL_FLOW = "com.calrilix.bits.jumpstart.INITIAL_FLOW"
        const val CANCELED_INITIAL_FLOW = "com.calrilix.bits.jumpstart.CANCELED_INITIAL_FLOW"
        const val SERIALNUMBER_CHARGER = "com.calrilix.bits.jumpstart.SERIALNUMBER_CHARGER"
        const val DEEPLINK_FROM_SERVICE_APP = "com.calrilix.bits.jumpstart.DEEPLINK_FROM_SERVICE_APP"
        /**
         * The stored key text differs from the constant name, and code must use the constant to
         * find saved values.
         */
        const val AUTH_FIRST_TIME = "com.calrilix.bits.jumpstart.AUTH_IS_IS_FIRST_TIME"
        const val AUTH_TOKEN = "com.calrilix.bits.jumpstart.AUTH_TOKEN"
        const val AUTH_USER = "com.calrilix.bits.jumpstart.AUTH_USER"
    }

}
