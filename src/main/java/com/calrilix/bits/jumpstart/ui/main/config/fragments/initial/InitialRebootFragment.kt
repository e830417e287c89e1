/*
 * Runs the final apply-and-reboot step of an initial charger setup. The apply button requests a
 * post of the collected parameters, starts BroadcastService with the total reboot duration and
 * clears stored charger configs. Countdown broadcasts from that service move the progress bar and
 * the wait text, ask for a reconnect 60 seconds in, and ask the view model to connect once the
 * service reports the reboot finished. Connection-state callbacks then show the close button and
 * set the shared reboot status, which the view-state observer and the close button both read.
 * Dialog answers lead to the auth activity, sometimes through a deeplink first, or to the
 * reconnect screen.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial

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
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getConfigMenuObject
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getInitialConfiguration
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
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager.ConnectionState
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the listener for its own dialogs: each DefaultDialogFragment gets this fragment and a
 * dialog number, and positiveButtonDialog switches on that number.
 */
@AndroidEntryPoint
class InitialRebootFragment : Hilt_InitialRebootFragment(R.layout.fragment_reboot),
    DefaultDialogFragment.DialogListener {

    /**
     * Set to true on DISCONNECTED and back to false on CONNECTED.
     */
    private var lostWifiConnection = false

    /**
     * Passes each countdown broadcast to updateGUI. It is registered in onStart and unregistered
     * in onStop, so ticks that arrive while the fragment is stopped are not shown.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateGUI(intent)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header shows this configuration's label until a connection or countdown update
        // overwrites reboot_tv_one.
        val initialConfiguration = viewModel.getInitialConfiguration()

        val labelText = String.format(
            resources.getString(R.string.cfg_apply_label_reboot_completed),
            initialConfiguration?.label
        )

        view.findViewById<TextView>(R.id.reboot_tv_one).text = labelText

        initButtons()

        // The deeplink parameters requested here are read back later by startDeepLinkIntent.
        viewModel.setStateEvent(ConfigStateEvent.GetParametersEvent(requireActivity()))
        mainViewModel.setStateEvent(MainStateEvent.GetDeeplinkParameters(requireActivity()))

        connectionListener()

        subscribeObservers()

    }


    private fun connectionListener() {
        // The listener is registered with viewLifecycleOwner, and the branches below change views
        // through requireView.
        chargerConnectionManager.setStateListener(viewLifecycleOwner) { state ->
            when (state) {
                // A reconnection after the reboot. Only close_and_return stays visible. Setting
                // the reboot status to true sends that button to the configuration menu and stops
                // the observer from hiding the buttons again.
                ConnectionState.CONNECTED -> {


                    lostWifiConnection = false

                    requireView().findViewById<Button>(R.id.close_and_return).visibility =
                        View.VISIBLE
                    requireView().findViewById<Button>(R.id.applyAndRebootBtn).visibility =
                        View.GONE
                    requireView().findViewById<MaterialButton>(R.id.button_disconnect).visibility =
                        View.GONE

                    view?.findViewById<TextView>(R.id.reboot_tv_one)?.text =
                        getString(R.string.cfg_apply_label_header_text)

                    requireView().findViewById<TextView>(R.id.reboot_tv_two).text =
                        getString(R.string.cfg_apply_label_description_reconnected_text)

                    viewModel.setApplyAndRebootStatus(true)

                }
                ConnectionState.FAILED -> {

                    // Clearing the status makes close_and_return lead to the auth activity instead
                    // of the configuration menu.
                    viewModel.setApplyAndRebootStatus(false)

                }
                ConnectionState.WIFI_DISABLED -> {
                    // positiveButtonDialog has no case for DISCONNECT_DIALOG_NUMBER, so confirming
                    // this dialog triggers no navigation.
                    DefaultDialogFragment(
                        this@InitialRebootFragment,
                        R.string.home_button_disconnect_title,
                        R.string.turnon_wifi_connection_fragment,
                        DISCONNECT_DIALOG_NUMBER
                    )
                        .show(childFragmentManager, null)
                }
                ConnectionState.DISCONNECTED -> {

                    lostWifiConnection = true

                }

                else -> {

                }
            }
        }
    }

    private fun initButtons() {

        requireView().findViewById<Button>(R.id.applyAndRebootBtn).setOnClickListener {


            // Writing goes ahead only when the device is on the scanned charger network and the
            // manager reports CONNECTED. Otherwise the lost-connection dialog offers a route to
            // the reconnect screen.
            if (chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid()) && chargerConnectionManager.state == ConnectionState.CONNECTED) {

                requireView().findViewById<TextView>(R.id.reboot_tv_one).text =
                    getString(R.string.cfg_apply_label_header_writing_config_text)

                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        viewModel.setStateEvent(
                            ConfigStateEvent.PostChargerParametersEvent(
                                requireActivity(),
                                viewModel.parametersMap,
                                true
                            )
                        )
                    }

                    // The total wait is the menu's reboot time plus the initial configuration's
                    // reboot delay, both in seconds, with defaults 90 and 60. With both missing
                    // this gives 150000 ms and a progress max of 150. subscribeObservers and
                    // updateGUI repeat this formula, and all three must match or the bar and the
                    // text disagree.
                    val rebootTimeMili =
                        ((viewModel.getConfigMenuObject()?.configData?.rebootTime?.toLong()
                            ?: 90) * 1000)

                    val rebootDelayMili =
                        ((viewModel.getInitialConfiguration()?.rebootDelay?.toLong() ?: 60) * 1000)

                    val totalRebootTime = rebootTimeMili + rebootDelayMili

                    requireView().findViewById<ProgressBar>(R.id.progressBar).max =
                        (totalRebootTime / 1000).toInt()

                    // The service's broadcasts, received by broadcastReceiver, drive updateGUI
                    // from here on.
                    connectionTimer(totalRebootTime)

                    viewModel.deleteAllChargerConfigs()
                }

            } else {
                DefaultDialogFragment(
                    this@InitialRebootFragment,
                    0,
                    R.string.reconnect_wifi_connection_fragment,
                    LOST_CONNECTION_DIALOG_NUMBER
                )
                    .show(childFragmentManager, null)
            }
        }

        // Confirming this dialog leads to the auth activity, first opening the registration
        // deeplink when deeplinkStartedFromServiceApp is true.
        requireView().findViewById<MaterialButton>(R.id.button_disconnect).setOnClickListener {

            DefaultDialogFragment(
                this@InitialRebootFragment,
                R.string.home_button_disconnect_title,
                R.string.home_alert_disconnect_message,
                REBOOT_DIALOG_NUMBER
            )
                .show(childFragmentManager, null)

        }

        requireView().findViewById<Button>(R.id.close_and_return).setOnClickListener {

            // The status is compared to true, so both null and false take the auth-activity path.
            // Both paths clear the parameters holder and the status before leaving.
            if (viewModel.getRebootStatus() == true) {

                // Return to the configuration menu
                viewModel.setParametersHolder(null)
                viewModel.setApplyAndRebootStatus(false)
                this@InitialRebootFragment.findNavController().navigate(R.id.action_global_configurationMenu)

            } else {

                // Return to the auth activity
                viewModel.setParametersHolder(null)
                viewModel.setApplyAndRebootStatus(false)
                navAuthActivity()
            }
        }

    }

    fun subscribeObservers(){
        // Runs on each view-state emission. Only states that carry a paramResponseHolder are
        // considered.
        viewModel.viewState.observe(viewLifecycleOwner) {

            if (it.parametersFields.paramResponseHolder != null) {

                val eventRebote = viewModel.getRebootStatus()

                val holder = it.parametersFields.paramResponseHolder

                // Reacts when the charger reports it is rebooting or the post returns "SUCCESS",
                // while the reboot status is not yet set (it is set on reconnecting). All buttons
                // are hidden so nothing can be resent while the charger restarts.
                if ((holder?.rebooting == true || holder?.status == "SUCCESS") && !eventRebote) {

                    requireView().findViewById<Button>(R.id.applyAndRebootBtn).visibility =
                        View.GONE

                    requireView().findViewById<MaterialButton>(R.id.button_disconnect).visibility =
                        View.GONE

                    requireView().findViewById<Button>(R.id.close_and_return).visibility =
                        View.GONE

                    val rebootTimeMili =
                        ((viewModel.getConfigMenuObject()?.configData?.rebootTime?.toLong()
                            ?: 90) * 1000)

                    val rebootDelayMili =
                        ((viewModel.getInitialConfiguration()?.rebootDelay?.toLong() ?: 60) * 1000)

                    val totalRebootTime = rebootTimeMili + rebootDelayMili

                    // Shows the wait in whole seconds, for example 150 with the default times.
                    requireView().findViewById<TextView>(R.id.reboot_tv_two).text =
                        getString(
                            R.string.cfg_apply_label_completed_description_text,
                            (totalRebootTime / 1000).toInt().toString()
                        )

                }

            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Only intents with the COUNTDOWN_BR action reach broadcastReceiver.
        val filter = IntentFilter(BroadcastService.COUNTDOWN_BR)
        requireActivity().registerReceiver(broadcastReceiver, filter)
        Log.i(TAG_CONFIG, "Registered broadcast receiver")
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(broadcastReceiver)
        Log.i(TAG_CONFIG, "Unregister broadcast receiver")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service is stopped here and not in onStop, so the countdown keeps running while the
        // fragment is only stopped, even though those ticks are not received.
        val intent = Intent(requireActivity(), BroadcastService::class.java)
        requireActivity().stopService(intent)
        Log.i(TAG_CONFIG, "connectionTimer: Stop service")
    }

    fun updateGUI(intent: Intent?) {
        // Broadcasts without extras are ignored.
        if (intent?.extras != null) {

            val rebootTimeMili =
                ((viewModel.getConfigMenuObject()?.configData?.rebootTime?.toLong() ?: 90) * 1000)

            val rebootDelayMili =
                ((viewModel.getInitialConfiguration()?.rebootDelay?.toLong() ?: 60) * 1000)

            val totalRebootTime = rebootTimeMili + rebootDelayMili

            val totalRebootTimeSeconds = (totalRebootTime / 1000).toInt()
            // A missing COUNT_DOWN_REBOOT extra counts as the full duration, so the bar shows 0.
            // With the defaults and 89500 ms left, countdownTime is 89 and progress is 150 - 89 =
            // 61.
            val millisUntilFinished = intent.getLongExtra(COUNT_DOWN_REBOOT, totalRebootTime)
            val countdownTime = (millisUntilFinished / 1000).toInt()

            requireView().findViewById<ProgressBar>(R.id.progressBar).progress =
                totalRebootTimeSeconds - countdownTime



            // Elapsed whole seconds are compared for equality, so this runs on the tick where
            // exactly 60 seconds have passed, for example 90 seconds left of 150. It shows the
            // disconnect button and asks the view model to reconnect.
            if(totalRebootTimeSeconds - countdownTime == 60){

                requireView().findViewById<MaterialButton>(R.id.button_disconnect).visibility =
                    View.VISIBLE

                viewModel.setStateEvent(ConfigStateEvent.ReconnectChargerEvent(requireActivity()))

            }

            val finishedReboot = intent.getBooleanExtra(FINISHED_REBOOT, false)

            // Minutes come from the remaining milliseconds, and seconds are what is left of
            // countdownTime after whole minutes, so 89500 ms shows 1 and 29.
            view?.findViewById<TextView>(R.id.reboot_tv_one)?.text = getString(
                R.string.cfg_apply_label_header_wait_for_reboot_text,
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                countdownTime - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(countdownTime.toLong()))
            )

            // When the service flags the end, the view model is asked to connect. The CONNECTED
            // state that follows is handled in connectionListener.
            if (finishedReboot == true) {
                viewModel.connectToDevice()
            }
        }
    }

    /**
     * Puts the total duration in milliseconds under the "time" extra. While the service is
     * running, a repeat startService call delivers a new start command to the same instance
     * instead of creating a second one.
     */
    fun connectionTimer(milis: Long) {

        // Start the background service
        val intent = Intent(requireActivity(), BroadcastService::class.java).apply {
            putExtra("time", milis)
        }

        requireActivity().startService(intent)

    }

    override fun positiveButtonDialog(dialogNumber: Int) {

        when (dialogNumber) {
            // Reached from the disconnect button's dialog.
            REBOOT_DIALOG_NUMBER -> {
                if (viewModel.deeplinkStartedFromServiceApp()) startDeepLinkIntent()
                navAuthActivity()
            }
            // Reached when apply was pressed without a connection. FROM_REBOOT tells the reconnect
            // screen where it was opened from.
            LOST_CONNECTION_DIALOG_NUMBER -> {
                findNavController().navigate(
                    R.id.action_initialRebootFragment_to_reconnectInitialConfigFragment,
                    bundleOf(FROM_REBOOT to true)
                )
            }
        }

    }

    override fun negativeButtonDialog(dialogNumber: Int) {

    }

    /**
     * Filled from mainViewModel each time startDeepLinkIntent runs.
     */
    private var deeplink: Deeplink? = null

    private fun startDeepLinkIntent() {
        deeplink = mainViewModel.getDeeplinkParameters()
        try {

            val intent = Intent(Intent.ACTION_VIEW)
            if (deeplink != null) {
                // A non-empty product number builds a path with both the serial and the product
                // number, and the serial is not checked. A null deeplink or an empty product
                // number opens the scheme's base address.
                if (deeplink!!.productNumber.isNotEmpty()) {
                    intent.data = Uri.parse(
                        "vendor://register.vendor.example/" +
                                "serialnumber_${deeplink!!.serialNumber}/" +
                                "productnumber_${deeplink!!.productNumber}"
                    )
                } else {
                    intent.data = Uri.parse("vendor://register.vendor.example")
                }
            } else {
                intent.data = Uri.parse("vendor://register.vendor.example")
            }

            startActivity(intent)
        } catch (e: Exception) {

            // If no app handles the vendor scheme, startActivity throws, and the vendor web page
            // is opened in its place.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://vendor.example/")
            startActivity(intent)

        }
    }

    private fun navAuthActivity() {
        val registerIntent = Intent(requireContext(), AuthActivity::class.java)
        startActivity(registerIntent)
        // Finishing the host activity takes this flow off the back stack, so pressing Back on the
        // auth screen does not return here.
        requireActivity().finish()
    }

}
