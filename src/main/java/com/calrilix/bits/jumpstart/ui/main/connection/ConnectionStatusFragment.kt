/*
 * Shows the charger connection status screen. It lists the home connection settings, polls for new
 * settings while the view is started, and turns Wi-Fi state changes into dialogs. Settings travel
 * from the view model's uiState through ConnectionSettingsCollector into
 * connectionSettingsListAdapter. The charger connection listener sets lostWifiConnection, and a
 * view state reporting NO_WIFI_CONNECTION reads it to decide whether to offer a reconnect dialog.
 * Answers to every dialog come back through positiveButtonDialog or negativeButtonDialog, keyed by
 * dialog number, and each disconnect path except the confirmation dialog ends in AuthActivity.
 */
package com.calrilix.bits.jumpstart.ui.main.connection

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.main.DefaultDialogFragment
import com.calrilix.bits.jumpstart.ui.main.common.mainstate.MainStateEvent
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.getDeeplinkParameters
import com.calrilix.bits.jumpstart.ui.main.connection.adapter.ConnectionSettingsListAdapter
import com.calrilix.bits.jumpstart.ui.main.connection.state.CONNECTION_VIEW_STATE_BUNDLE_KEY
import com.calrilix.bits.jumpstart.ui.main.connection.state.ConnectionStateEvent
import com.calrilix.bits.jumpstart.ui.main.connection.state.ConnectionViewState
import com.calrilix.bits.jumpstart.util.Constants.Companion.ARE_YOU_SURE_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.Constants.Companion.DISCONNECT_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.Constants.Companion.LOST_CONNECTION_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@AndroidEntryPoint
class ConnectionStatusFragment constructor(
    private val requestManager: RequestManager,
) : Hilt_ConnectionStatusFragment(R.layout.fragment_connection_status), DefaultDialogFragment.DialogListener {

    /**
     * Assigned in initRecyclerView. ConnectionSettingsCollector submits lists to it, so it must
     * exist before the uiState collection in onViewCreated delivers a value.
     */
    lateinit var connectionSettingsListAdapter: ConnectionSettingsListAdapter
    /**
     * Filled by startDeepLinkIntent from the main view model's deeplink parameters just before it
     * is used.
     */
    private var deeplink: Deeplink? = null
    /**
     * Set on DISCONNECTED and cleared on reconnecting or on accepting the lost-connection dialog.
     * While it is false, a NO_WIFI_CONNECTION status shows no dialog.
     */
    private var lostWifiConnection: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the parcelable view state written by onSaveInstanceState back to the view model
        // when the fragment is recreated.
        savedInstanceState?.let { inState ->
            (inState[CONNECTION_VIEW_STATE_BUNDLE_KEY] as ConnectionViewState?)?.let { viewState ->
                viewModel.setViewState(viewState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(CONNECTION_VIEW_STATE_BUNDLE_KEY, viewModel.viewState.value)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden again by ConnectionSettingsCollector once a non-empty home settings list arrives.
        uiCommunicationListener.displayProgressBar(true)
        mainViewModel.setStateEvent(MainStateEvent.GetDeeplinkParameters(requireActivity()))
        // The recycler view and its adapter are set up before the collector below starts
        // submitting lists to them.
        initRecyclerView()
        connectionListener()
        subscribeObservers()
        initViews()
        // Collection is suspended while the view is stopped and ends with the view lifecycle
        // scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect(ConnectionSettingsCollector(this@ConnectionStatusFragment))
        }
        // Poll the connection settings every three seconds while started
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The request goes out before the delay, so the first fetch happens as soon as the
            // view starts. isActive ends the loop once the scope is cancelled.
            while (isActive) {
                viewModel.setStateEvent(ConnectionStateEvent.GetConnectionSettingsEvent())
                delay(3000)
            }
        }
    }


    private fun connectionListener() {
        chargerConnectionManager.setStateListener(viewLifecycleOwner) { connectionState ->
            when (connectionState) {
                ChargerConnectionManager.ConnectionState.DISCONNECTED -> lostWifiConnection = true
                ChargerConnectionManager.ConnectionState.CONNECTED -> {
                    // The lost flag is cleared only when getCurrentSsid returns true for the
                    // scanned SSID; any other connection leaves it set.
                    if (chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid())) {
                        lostWifiConnection = false
                    }
                }
                ChargerConnectionManager.ConnectionState.WIFI_DISABLED -> {
                    // Wi-Fi turned off reuses DISCONNECT_DIALOG_NUMBER, so its positive button
                    // runs the same disconnect branch as the disconnect button.
                    val dialog = DefaultDialogFragment(
                        this,
                        R.string.home_button_disconnect_title,
                        R.string.turnon_wifi_connection_fragment,
                        DISCONNECT_DIALOG_NUMBER
                    )
                    dialog.show(childFragmentManager, null)
                }
                else -> Unit // Do nothing.

            }
        }
    }

    private fun initViews() {
        requestManager
            .load(R.drawable.home_screen_1)
            .into(requireView().findViewById<ImageView>(R.id.imageView2))

        requireView().findViewById<Button>(R.id.button_dashboard).setOnClickListener {
            findNavController().navigate(R.id.action_connectionStatusFragment_to_dashBoardFragment)
        }
        // Confirming this dialog is handled by the DISCONNECT_DIALOG_NUMBER branch of
        // positiveButtonDialog.
        requireView().findViewById<MaterialButton>(R.id.button_disconnect).setOnClickListener {
            val dialog = DefaultDialogFragment(
                this,
                R.string.home_button_disconnect_title,
                R.string.home_alert_disconnect_message,
                DISCONNECT_DIALOG_NUMBER
            )
            dialog.show(childFragmentManager, null)
        }

    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            val status = viewState.connectionStatusFields.connectionStatusValue
            // The observer runs for every view state, so each NO_WIFI_CONNECTION state seen while
            // lostWifiConnection is still true shows the dialog.
            if (status != null && status == ErrorHandling.NO_WIFI_CONNECTION) {
                if (lostWifiConnection) {
                    val dialog = DefaultDialogFragment(
                        this,
                        0,
                        R.string.reconnect_wifi_connection_fragment,
                        LOST_CONNECTION_DIALOG_NUMBER
                    )
                    dialog.show(childFragmentManager, null)
                }
            }
        }
    }

    /**
     * Finishing the activity keeps Back from returning to this screen after the switch to
     * AuthActivity.
     */
    private fun navAuthActivity() {
        startActivity(Intent(requireContext(), AuthActivity::class.java))
        requireActivity().finish()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_settings).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            connectionSettingsListAdapter = ConnectionSettingsListAdapter()
            adapter = connectionSettingsListAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter drops the RecyclerView's reference to it when the view is torn
        // down.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_settings).apply {
            adapter = null
        }
    }

    override fun positiveButtonDialog(dialogNumber: Int) {
        // This runs for every positive answer, before the dialog number is checked, including the
        // lost-connection dialog that only navigates.
        viewModel.setDisconnect(true)
        when (dialogNumber) {
            // A session the service app started is handed back to it (the link also disconnects).
            DISCONNECT_DIALOG_NUMBER -> if (viewModel.deeplinkStartedFromServiceApp()) {
                startDeepLinkIntent()
            } else {
                viewModel.disconnectToWifi()
                navAuthActivity()
            }
            // The flag is cleared first so later NO_WIFI_CONNECTION states do not raise the
            // reconnect dialog again.
            LOST_CONNECTION_DIALOG_NUMBER -> {
                lostWifiConnection = false
                findNavController().navigate(R.id.action_connectionStatusFragment_to_reconnectFragment)
            }
            // Reached only through the confirmation that negativeButtonDialog opens. It
            // disconnects but stays on this screen.
            ARE_YOU_SURE_DIALOG_NUMBER -> {
                viewModel.disconnectToWifi()
            }
        }
    }

    /**
     * Only the lost-connection dialog reacts to its negative button, by asking for confirmation in
     * a second dialog whose positive answer disconnects.
     */
    override fun negativeButtonDialog(dialogNumber: Int) {
        when (dialogNumber) {
            LOST_CONNECTION_DIALOG_NUMBER -> {
                DefaultDialogFragment(
                    this,
                    R.string.home_button_disconnect_title,
                    R.string.home_alert_disconnect_message,
                    ARE_YOU_SURE_DIALOG_NUMBER
                ).show(childFragmentManager, null)
            }
        }

    }

    /**
     * Opens the external app through an ACTION_VIEW intent. When a deeplink with a non-empty
     * product number exists, its serial and product numbers are added as extras; otherwise the
     * same URI opens without them. Every path then disconnects Wi-Fi and switches to AuthActivity.
     */
    private fun startDeepLinkIntent() {
        deeplink = mainViewModel.getDeeplinkParameters()
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            val data: Uri
            // The local copy of the mutable property lets the null check smart-cast it.
            val deeplink = deeplink
            if (deeplink != null && deeplink.productNumber.isNotEmpty()) {
                browserIntent.putExtra("serial_number", deeplink.serialNumber)
                browserIntent.putExtra("part_number", deeplink.productNumber)
                data = Uri.parse("vendorapp://main.example")
                browserIntent.data = data
                startActivity(browserIntent)
                viewModel.disconnectToWifi()
                navAuthActivity()
            } else {
                data = Uri.parse("vendorapp://main.example")
                browserIntent.data = data
                startActivity(browserIntent)
                viewModel.disconnectToWifi()
                navAuthActivity()
            }
        } catch (e: Exception) {
            // Any exception thrown in the try block, such as no activity handling the custom
            // scheme, falls back to opening a web page. It then still disconnects and leaves.
            val browserIntent = Intent(Intent.ACTION_VIEW)
            val data = Uri.parse("https://vendor.example/")
            browserIntent.data = data
            startActivity(browserIntent)
            viewModel.disconnectToWifi()
            navAuthActivity()
        }
    }


}
