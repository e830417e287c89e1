/*
 * Sets up app-wide tooling at process start: Hilt builds its component through the generated base
 * class, then Stetho debugging and Sentry error reporting are started.
 */
package com.calrilix.bits.jumpstart

import com.facebook.stetho.Stetho
import dagger.hilt.android.HiltAndroidApp
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {

    override fun onCreate() {
        // super.onCreate() runs first so the Hilt base class can set up injection.
        super.onCreate()

        Stetho.initializeWithDefaults(this)

        SentryAndroid.init(this) { options ->
            options.environment = "production"
            options.dsn = "<SENTRY_PRODUCTION_DSN>"
        }
        // Sent at every launch after init, so it is tagged with the production environment set
        // above.
        Sentry.captureMessage("testing SDK setup");

    }
    private fun configureDevelopment(options: SentryAndroidOptions) {
        options.environment = "development"
        options.dsn = "<SENTRY_DEVELOPMENT_DSN>"
    }
}
