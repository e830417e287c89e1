// Local stand-in for the Sentry Android SDK's start-up: it takes the options and reports nowhere.
package io.sentry.android.core

import android.content.Context

class SentryAndroidOptions {
    var environment: String? = null
    var dsn: String? = null
}

object SentryAndroid {
    @JvmStatic
    fun init(context: Context, configuration: (SentryAndroidOptions) -> Unit) {
        configuration(SentryAndroidOptions())
    }
}
