/*
 * Runs the login entry screen. On a fresh start it reads the deeplink, then sets up the view
 * model's channel and observes three streams. A logged-in view state opens MainActivity and
 * finishes this one. The job count drives the progress bar. Each state message goes to
 * onResponseReceived with a callback that clears it.
 */
package com.calrilix.bits.jumpstart.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.ui.main.MainActivity
import com.calrilix.bits.jumpstart.util.state.StateMessageCallback
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the onboarding and connect screens (AuthNavHostFragment), takes the service app's link
 * jumpstart://deeplink?productNumber=..&serialNumber=.. and opens MainActivity once logged in.
 */
@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {

    val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Skipped on recreation, when savedInstanceState is non-null, so the settings are not
        // wiped and the deeplink is not stored a second time.
        if (savedInstanceState == null) handleDeeplink()
        viewModel.setupChannel()
        subscribeObservers()
    }

    private fun handleDeeplink() {
        val productNumber = intent.data?.getQueryParameter("productNumber")
        val serialNumber = intent.data?.getQueryParameter("serialNumber")
        // True only if both parameters exist; a link with just productNumber, for example, gives
        // false and stores nothing.
        viewModel.setDeeplinkStartedFromServiceApp(productNumber != null && serialNumber != null)
        if (productNumber != null && serialNumber != null) {
            // The settings shown so far belong to another charger.
            viewModel.deleteAllConnectionSettings()
            viewModel.insertDeeplink(Deeplink(productNumber, serialNumber))
        }
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(this) { viewState ->
            if (viewState?.loggedIn == true) {
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing ends this activity, so back from MainActivity does not return to the
                // login screens.
                finish()
            }
        }
        viewModel.numActiveJobs.observe(this) {
            // The emitted count is ignored; areAnyJobsActive decides whether the bar shows.
            displayProgressBar(viewModel.areAnyJobsActive())
        }
        viewModel.stateMessage.observe(this) {
            it?.let { stateMessage ->
                onResponseReceived(
                    stateMessage.response,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            // Called once the response has been handled; it clears the message
                            // held by the view model.
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        }
    }
}
