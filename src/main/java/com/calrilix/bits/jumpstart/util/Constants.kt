/*
 * Holds the app's shared constants in a companion object: the charger URLs built from a system
 * property, names and asset paths of the question JSON files, dialog and permission request codes,
 * timeouts, role names, view type strings, reboot states, preference defaults, log tags and hex
 * digits.
 */
package com.calrilix.bits.jumpstart.util

class Constants {

    companion object {
        /* STRINGS */
        /**
         * Charger address (host or host:port), set by the System property jumpstart.charger.host.
         */
        val CHARGER_HOST: String = System.getProperty("jumpstart.charger.host", "172.20.0.1")
        val BASE_URL = "http://$CHARGER_HOST/"
        /**
         * Uses the same host as BASE_URL but with https.
         */
        val NEXT_BASE_URL = "https://$CHARGER_HOST/"
        const val SHA_256 = "SHA-256"
        const val CONFIG_QUESTIONS_FILE = "config-questions.json"
        const val NEXT_CONFIG_QUESTIONS_FILE = "next-config-questions.json"
        const val TESTER_QUESTIONS_FILE = "tester-questions.json"
        const val NEXT_TESTER_QUESTIONS_FILE = "next-tester-questions.json"
        /**
         * Each path is the matching file name above placed under the "json/" folder, so renaming a
         * file means changing both constants.
         */
        const val CONFIG_PATH = "json/config-questions.json"
        const val NEXT_CONFIG_PATH = "json/next-config-questions.json"
        const val TESTER_PATH = "json/tester-questions.json"
        const val NEXT_TESTER_PATH = "json/next-tester-questions.json"

        /* INTS */
        const val DISCONNECT_DIALOG_NUMBER = 902
        /**
         * Each dialog constant has its own number from 901 to 905, so the values stay distinct.
         */
        const val CHECK_CONFIGURATION_DIALOG_NUMBER = 903
        const val LOST_CONNECTION_DIALOG_NUMBER = 904
        const val REBOOT_DIALOG_NUMBER = 901
        const val ARE_YOU_SURE_DIALOG_NUMBER = 905
        const val PERMISSIONS_REQUEST_READ_STORAGE = 301

        /* LONG */
        const val CACHE_TIMEOUT: Long = 1000 * 30
        /**
         * 1000 * 40 gives 40,000, or 40 seconds if read as milliseconds; CACHE_TIMEOUT above gives
         * 30,000 the same way.
         */
        const val NETWORK_TIMEOUT: Long = 1000 * 40


        const val ADMIN = "admin"
        const val OPERATOR = "operator"

        /* VIEW TYPES */
        const val TEXT_VIEW_TYPE = "input"
        /**
         * Each view type constant is a distinct string value, set apart from its constant name.
         */
        const val PICKER_VIEW_TYPE = "selector"
        const val ANIMATED_IMAGE_VIEW_TYPE = "animatedImage"
        const val LED_SLIDER_VIEW_TYPE = "ledslider"
        const val CHECK_VIEW_TYPE = "validator"
        const val TRIPLE_VIEW_TYPE = "triple"
        const val NUMBER_VIEW_TYPE = "spinner"

        /* REBOOT STATES */
        const val COUNT_DOWN_REBOOT = "countdownReboot"
        const val FINISHED_REBOOT = "finishedReboot"

        const val CHILD_VALUE = "childValue"
        const val INITIAL_VALUE = "1"

        const val LED_BRIGHTNESS_KEY = "LedBrightness_hmi"
        const val LED_BRIGHTNESS_DEFAULT = 50

        const val TOTAL_TIME_FROM_SERVICE = "total_time"
        const val FROM_REBOOT = "from_reboot"

        const val TEST_INITIAL_VALUE = 1

        /* DEBUG TAGS */
        const val TAG_AUTH = "AuthDebug"
        const val TAG_CONFIG = "ConfigDebug"
        const val TAG_TESTER = "TesterDebug"
        const val TAG_SYS_INFO = "SystemInfoDebug"
        const val TAG_CONNECTION = "ConnectionDebug"

        /* CHARS */
        const val HEX_CHARS = "0123456789ABCDEF"
    }

}
