// Local stand-in for the Sentry SDK (an error-reporting service): the served SDK rejects the app's
// placeholder DSN. Messages are only logged.
package io.sentry

import android.util.Log

object Sentry {
    @JvmStatic
    fun captureMessage(message: String) {
        Log.i("Sentry", message)
    }
}
