/*
 * Drives the screen that writes a charger configuration, counts down while the charger reboots and
 * reports when the connection comes back. The apply button posts the view model's parameters. When
 * the view state then reports rebooting or a SUCCESS status, the observer adds the reboot time to
 * the configured delay and starts BroadcastService with that total. The service's COUNTDOWN_BR
 * broadcasts, received only between onStart and onStop, move the progress bar and timer text,
 * request a reconnect at 60 elapsed seconds and stop the service once it reports finished. A
 * CONNECTED state then shows the success texts and sets the apply-and-reboot status, which stops
 * the observer from overwriting them and decides where the close button navigates.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.main.DefaultDialogFragment
import com.calrilix.bits.jumpstart.ui.main.common.mainstate.MainStateEvent
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.getDeeplinkParameters
import com.calrilix.bits.jumpstart.ui.main.config.service.BroadcastService
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigStateEvent
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getConfiguration
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getRebootStatus
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setApplyAndRebootStatus
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setParametersHolder
import com.calrilix.bits.jumpstart.util.Constants.Companion.COUNT_DOWN_REBOOT
import com.calrilix.bits.jumpstart.util.Constants.Companion.DISCONNECT_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.Constants.Companion.FINISHED_REBOOT
import com.calrilix.bits.jumpstart.util.Constants.Companion.FROM_REBOOT
import com.calrilix.bits.jumpstart.util.Constants.Companion.LOST_CONNECTION_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.Constants.Companion.REBOOT_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_CONFIG
import com.calrilix.bits.jumpstart.util.Constants.Companion.TOTAL_TIME_FROM_SERVICE
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

@AndroidEntryPoint
class RebootFragment: Hilt_RebootFragment(R.layout.fragment_reboot),
    DefaultDialogFragment.DialogListener
{
    // Set only by startDeepLinkIntent, from the deeplink parameters requested in onViewCreated.
    private var deeplink: Deeplink? = null
    // Reboot time plus reboot delay in whole seconds; it becomes the progress bar's max and stays
    // 0 until a view state carries a reboot time.
    private var mTotalTime = 0
    // Configured reboot delay in seconds; above zero, it keeps the disconnect button hidden until
    // the countdown reaches 60 elapsed seconds.
    private var mTimeDelaySeconds = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header first shows the configured label; later connection and countdown updates
        // replace this text.
        val currentParameters = viewModel.getConfiguration()
        val designatedLabel = currentParameters?.label
        requireView().findViewById<TextView>(R.id.reboot_tv_one)!!.text = String.format(resources.getString(R.string.cfg_apply_label_reboot_completed), designatedLabel)
        // Requested here so the deeplink parameters are ready when the disconnect dialog hands
        // control back to the service app.
        mainViewModel.setStateEvent(MainStateEvent.GetDeeplinkParameters(requireActivity()))
        connectionListener()
        initButtons()
        subscribeObservers()
    }

    private fun connectionListener() {
        chargerConnectionManager.setStateListener(viewLifecycleOwner) { state ->
            when(state) {
                ChargerConnectionManager.ConnectionState.CONNECTED -> {
                    requireView().findViewById<Button>(R.id.close_and_return).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.applyAndRebootBtn).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(R.id.button_disconnect).visibility = View.GONE

                    // Success text
                    requireView().findViewById<TextView>(R.id.reboot_tv_one)?.text =
                        getString(R.string.cfg_apply_label_header_text)
                    requireView().findViewById<TextView>(R.id.reboot_tv_two).text =
                        getString(R.string.cfg_apply_label_description_reconnected_text)
                    // A true status makes the view state observer skip its countdown branch, so
                    // these texts stay, and sends the close button to the configuration menu
                    // instead of the auth screen.
                    viewModel.setApplyAndRebootStatus(true)
                }
                ChargerConnectionManager.ConnectionState.FAILED -> {
                    // Failed to establish a connection.
                    viewModel.setApplyAndRebootStatus(false)
                }
                ChargerConnectionManager.ConnectionState.WIFI_DISABLED -> {
                    // Ask the user to turn on Wi-Fi
                    DefaultDialogFragment(this, R.string.home_button_disconnect_title, R.string.turnon_wifi_connection_fragment, DISCONNECT_DIALOG_NUMBER)
                        .show(childFragmentManager, null)
                }
                else -> {}
            }
        }
    }

    private fun initButtons() {
        requireView().findViewById<Button>(R.id.applyAndRebootBtn).setOnClickListener {
            // Writing needs both the SSID check to pass and a CONNECTED state; otherwise the
            // lost-connection dialog offers the reconnect screen.
            if (chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid()) && chargerConnectionManager.state == ChargerConnectionManager.ConnectionState.CONNECTED) {
                requireView().findViewById<TextView>(R.id.reboot_tv_one)?.text =
                    getString(R.string.cfg_apply_label_header_writing_config_text)
                lifecycleScope.launch {
                    viewModel.setStateEvent(ConfigStateEvent.PostChargerParametersEvent(requireActivity(), viewModel.parametersMap, true))
                }
                viewModel.deleteAllChargerConfigs()
            } else {
                // Ask the user to reconnect to the charger
                DefaultDialogFragment(this, 0, R.string.reconnect_wifi_connection_fragment, LOST_CONNECTION_DIALOG_NUMBER)
                    .show(childFragmentManager, null)
            }
        }
        // Dialog 901's positive button leaves for the auth screen (handing back to the service app
        // first when it started this session).
        requireView().findViewById<MaterialButton>(R.id.button_disconnect).setOnClickListener {
            DefaultDialogFragment(this, R.string.home_button_disconnect_title, R.string.home_alert_disconnect_message, REBOOT_DIALOG_NUMBER)
                .show(childFragmentManager, null)
        }
        requireView().findViewById<Button>(R.id.close_and_return).setOnClickListener {
            // Both branches clear the parameters holder and reset the status; only a reconnect
            // that set the status true returns to the configuration menu, otherwise this activity
            // is replaced by the auth screen.
            if (viewModel.getRebootStatus()) {
                viewModel.setParametersHolder(null)
                viewModel.setApplyAndRebootStatus(false)
                findNavController().navigate(R.id.action_global_configurationMenu)
            } else {
                viewModel.setParametersHolder(null)
                viewModel.setApplyAndRebootStatus(false)
                navAuthActivity()
            }
        }
    }

    fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { parameter ->
            parameter.parametersFields.let { fields ->
                val isApplyAndReboot = viewModel.getRebootStatus()

                // Matches a reboot or a SUCCESS status while apply-and-reboot has not yet
                // reconnected, so the success texts set on reconnecting stay.
                if ((fields.paramResponseHolder?.rebooting == true || fields.paramResponseHolder?.status == "SUCCESS") && !isApplyAndReboot) {
                    // Reboot time arrives in seconds; when it is null, no countdown starts and
                    // mTotalTime keeps its previous value.
                    val rebootMillis = fields.rebootTime?.let { it.toLong() * 1000 }
                    val rebootDelayMillis =
                        (viewModel.getConfiguration()?.rebootDelay ?: 0) * 1000.toLong()

                    mTimeDelaySeconds = viewModel.getConfiguration()?.rebootDelay ?: 0

                    // Total time of reboot and reboot delay in seconds
                    if (rebootMillis != null) {
                        // Example: rebootTime 90 and rebootDelay 30 give (90000 + 30000) / 1000 =
                        // 120 seconds.
                        mTotalTime = ((rebootMillis + rebootDelayMillis) / 1000).toInt()
                    }
                    requireView().findViewById<TextView>(R.id.reboot_tv_two).text =
                        getString(R.string.cfg_apply_label_completed_description_text, "$mTotalTime")
                    // The startedRebooting flag stops repeated view state emissions from starting
                    // the service again and resetting the buttons.
                    if (rebootMillis != null && !viewModel.startedRebooting()) {
                        viewModel.setStartedRebooting(true)
                        requireView().findViewById<Button>(R.id.applyAndRebootBtn).visibility = View.GONE
                        if (mTimeDelaySeconds > 0) {
                            // Hide disconnect button while reboot delay is active
                            requireView().findViewById<MaterialButton>(R.id.button_disconnect).visibility = View.GONE
                        } else {
                            requireView().findViewById<MaterialButton>(R.id.button_disconnect).visibility = View.VISIBLE
                        }
                        requireView().findViewById<Button>(R.id.close_and_return).visibility = View.GONE

                        // Progress counts elapsed seconds, so the max is the total in seconds.
                        requireView().findViewById<ProgressBar>(R.id.progressBar).max = mTotalTime
                        Log.d(TAG_CONFIG, "subscribeObservers: totaltime = $mTotalTime")
                        // The service gets the total in milliseconds, for example 120000 in the
                        // case above.
                        connectionTimer(rebootMillis + rebootDelayMillis)
                    }
                }
            }
        }
    }

    // Creating BroadcastReceiver object
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateGUI(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter(BroadcastService.COUNTDOWN_BR)
        // Registration in onStart is paired with unregistration in onStop, so countdown ticks
        // update the view only while the fragment is started.
        requireActivity().registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(broadcastReceiver)
    }

    // Extracting data from intent and update in UI
    fun updateGUI(intent: Intent?) {
        if (intent?.extras != null){
            // Both extras default to 90000 ms when missing; elapsed seconds are total seconds
            // minus remaining seconds, and each value is truncated.
            val millisUntilFinished = intent.getLongExtra(COUNT_DOWN_REBOOT, 90000L)
            val totalTime = intent.getLongExtra(TOTAL_TIME_FROM_SERVICE, 90000L)
            val totalSec = (totalTime / 1000).toInt()
            val totalSecToTotalTime = (millisUntilFinished / 1000).toInt()
            // Example: a total of 120000 and a remaining 59000 give 120 - 59 = 61 elapsed seconds.
            requireView().findViewById<ProgressBar>(R.id.progressBar).progress = totalSec - totalSecToTotalTime

            // Once 60 seconds have elapsed, show the disconnect button if a reboot delay is configured
            if (mTimeDelaySeconds > 0 && totalSec - totalSecToTotalTime == 60) {
                // With a delay configured, the button was hidden when the countdown started, and
                // it reappears at exactly 60 elapsed seconds.
                requireView().findViewById<MaterialButton>(R.id.button_disconnect).visibility = View.VISIBLE
            }

            // Fires on ticks where elapsed seconds equal exactly 60, for example 60500 ms left of
            // 120000; the countdown keeps running afterwards.
            if (totalSec - totalSecToTotalTime == 60) {
                viewModel.setStateEvent(ConfigStateEvent.ReconnectChargerEvent(requireActivity()))
            }

            // Show the remaining time as minutes and seconds
            val isFinished = intent.getBooleanExtra(FINISHED_REBOOT, false)
            val countDownTime = requireView().findViewById<TextView>(R.id.reboot_tv_one)
            if (countDownTime != null) {
                // Minutes come from the remaining milliseconds, and seconds are the remaining
                // whole seconds minus their full minutes, so 125000 ms shows 2 and 5.
                countDownTime.text = getString(R.string.cfg_apply_label_header_wait_for_reboot_text,
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    totalSecToTotalTime.toLong() - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(totalSecToTotalTime.toLong())))
            }

            // Stop Service
            if (isFinished) {
                // Once finished, the service is stopped before the view model is asked to connect
                // to the device.
                val intents = Intent(requireActivity(), BroadcastService::class.java)
                requireActivity().stopService(intents)
                Log.i(TAG_CONFIG, "connectionTimer: Stop service")
                viewModel.connectToDevice()
            }
        }
    }

    // Starts the countdown service for the given time in milliseconds
    fun connectionTimer(time: Long) {
        val intent = Intent(requireActivity(), BroadcastService::class.java)
        // The countdown total in milliseconds is sent under the "time" key.
        intent.putExtra("time", time)
        requireActivity().startService(intent)
    }

    override fun positiveButtonDialog(dialogNumber: Int) {
        // Only the reboot and lost-connection dialogs act on their positive button; the Wi-Fi
        // dialog's positive button does nothing here.
        when(dialogNumber) {
            REBOOT_DIALOG_NUMBER -> {
                // When the session came from the service app, that app is opened before the auth
                // screen replaces this activity.
                if (viewModel.deeplinkStartedFromServiceApp()) startDeepLinkIntent()
                navAuthActivity()
            }

            LOST_CONNECTION_DIALOG_NUMBER -> {
                val bundle = bundleOf(FROM_REBOOT to true)

                findNavController().navigate(R.id.action_rebootFragment_to_reconnectConfigFragment, bundle)
            }
        }
    }

    // No dialog shown here acts on its negative button.
    override fun negativeButtonDialog(dialogNumber: Int) { }

    // Finishing the host activity after starting AuthActivity keeps back navigation from returning
    // to this flow.
    private fun navAuthActivity() {
        startActivity(
            Intent(requireContext(), AuthActivity::class.java)
        )
        requireActivity().finish()
    }

    private fun startDeepLinkIntent() {
        deeplink = mainViewModel.getDeeplinkParameters()
        // Opens the service app's registration link, with serial and product numbers in the path
        // when the product number is non-empty; if starting it throws, for example because no app
        // handles the scheme, a web page opens instead.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (deeplink != null) {
                if (deeplink!!.productNumber.isNotEmpty()) { // Product number exists
                    intent.data = Uri.parse("vendorapp://register.vendor.example/serialnumber_${deeplink!!.serialNumber}/productnumber_${deeplink!!.productNumber}")
                } else { // Product number does not exist
                    intent.data = Uri.parse("vendorapp://register.vendor.example")
                }
            } else {
                intent.data = Uri.parse("vendorapp://register.vendor.example")
            }
            startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.vendor.example/")
            startActivity(intent)
        }
    }
}
