/*
 * Base for activities that show state messages and the loading indicator for view models, with a
 * ChargerConnectionManager injected into a field. Dialog responses appear in a MaterialDialog with
 * an OK button; any other kind is only removed from the message stack, not shown.
 */
package com.calrilix.bits.jumpstart.ui

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateMessageCallback
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), UICommunicationListener {

    @Inject
    lateinit var chargerConnectionManager: ChargerConnectionManager

    override fun onResponseReceived(response: Response, stateMessageCallback: StateMessageCallback) {
        // A dialog message leaves the stack once the dialog is dismissed; other messages at once.
        if (response.uiComponentType is UIComponentType.Dialog) {
            MaterialDialog(this).show {
                message(text = response.message)
                positiveButton(R.string.text_ok)
                onDismiss { stateMessageCallback.removeMessageFromStack() }
            }
        } else {
            stateMessageCallback.removeMessageFromStack()
        }
    }

    override fun displayProgressBar(isLoading: Boolean) {
        // Each subclass layout needs a ProgressBar with id progress_bar. Without it, findViewById
        // returns null and this line throws.
        findViewById<ProgressBar>(R.id.progress_bar).visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
