/*
 * Shows the non-home connection settings as a list and refreshes them by asking the view model for
 * them every three seconds while the view is started, feeding each uiState emission into the list
 * adapter. A charger connection-state listener and a viewState observer share the
 * lostWifiConnection flag. A DISCONNECTED event sets it, and only while it is set does a
 * NO_WIFI_CONNECTION status open a dialog whose positive button clears it and moves to the
 * reconnect screen.
 */
package com.calrilix.bits.jumpstart.ui.main.connection

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.main.DefaultDialogFragment
import com.calrilix.bits.jumpstart.ui.main.connection.adapter.ConnectionSettingsListAdapter
import com.calrilix.bits.jumpstart.ui.main.connection.state.ConnectionStateEvent
import com.calrilix.bits.jumpstart.util.Constants.Companion.DISCONNECT_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.Constants.Companion.LOST_CONNECTION_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive

@AndroidEntryPoint
class DashBoardFragment : Hilt_DashBoardFragment(R.layout.fragment_dash_board), DefaultDialogFragment.DialogListener {

    /**
     * Created in initRecyclerView, which must run before anything calls submitList on it.
     */
    lateinit var dashboardSettingsListAdapter: ConnectionSettingsListAdapter
    /**
     * Set by a DISCONNECTED event and cleared by a matching CONNECTED event or by confirming the
     * lost-connection dialog; subscribeObservers checks it before showing that dialog.
     */
    private var lostWifiConnection = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiCommunicationListener.displayProgressBar(true)
        connectionListener()
        // Runs before the collector below is launched, so the lateinit adapter exists when the
        // first list is submitted.
        initRecyclerView()
        subscribeObservers()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                // Home settings are dropped before mapping, so three entities of which one has
                // isHomeSetting true give two rows.
                val connectionSettings = it.filter { settingEntity ->
                    !settingEntity.isHomeSetting
                }.map { connectProgrammingEntity ->
                    connectProgrammingEntity.toConnectionSettings()
                }
                dashboardSettingsListAdapter.submitList(connectionSettings)
                // An empty list leaves the progress bar showing.
                if(connectionSettings.size > 0){
                    uiCommunicationListener.displayProgressBar(false)
                }
            }
        }
        // Poll the connection settings every 3 seconds while started
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // isActive ends the loop once the view lifecycle scope is cancelled.
            while(isActive){
                viewModel.setStateEvent(
                    ConnectionStateEvent.GetConnectionSettingsEvent())
                delay(3000)
            }
        }
    }

    private fun connectionListener(){
        chargerConnectionManager.setStateListener(viewLifecycleOwner){
            when (it) {
                ChargerConnectionManager.ConnectionState.CONNECTED -> {
                    // Clears the flag only when getCurrentSsid returns true for the scanned SSID;
                    // any other CONNECTED event leaves the lost-connection dialog armed.
                    if(chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid())){
                        lostWifiConnection = false
                    }
                }
                ChargerConnectionManager.ConnectionState.DISCONNECTED -> {
                    lostWifiConnection = true
                }
                ChargerConnectionManager.ConnectionState.WIFI_DISABLED -> {
                    // Uses DISCONNECT_DIALOG_NUMBER, which positiveButtonDialog here does not act
                    // on, so neither button triggers anything in this fragment.
                    DefaultDialogFragment(
                        this,
                        R.string.home_button_disconnect_title,
                        R.string.turnon_wifi_connection_fragment,
                        DISCONNECT_DIALOG_NUMBER
                    ).show(childFragmentManager,null)
                }
                else -> {
                }
            }
        }
    }

    fun subscribeObservers(){
        viewModel.viewState.observe(viewLifecycleOwner, {
            when(it.connectionStatusFields.connectionStatusValue){
                ErrorHandling.NO_WIFI_CONNECTION -> {
                    // Without a prior DISCONNECTED event, a NO_WIFI_CONNECTION status is ignored
                    // here.
                    if(lostWifiConnection){
                        DefaultDialogFragment(
                            this,
                            0,
                            R.string.reconnect_wifi_connection_fragment,
                            LOST_CONNECTION_DIALOG_NUMBER
                        ).show(childFragmentManager,null)
                    }
                }
            }
        })
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerview_dashboard).apply {
            layoutManager = LinearLayoutManager(this@DashBoardFragment.requireContext())

            val topSpacingDecorator = DividerItemDecoration(
                this@DashBoardFragment.requireContext(),
                DividerItemDecoration.VERTICAL
            )
            addItemDecoration(topSpacingDecorator)

            dashboardSettingsListAdapter = ConnectionSettingsListAdapter()
            adapter = dashboardSettingsListAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<RecyclerView>(R.id.recyclerview_dashboard).apply {
            // Detaching the adapter lets the RecyclerView release it, since the adapter field
            // outlives the destroyed view.
            adapter = null
        }
    }

    override fun positiveButtonDialog(dialogNumber: Int) {
        if(dialogNumber == LOST_CONNECTION_DIALOG_NUMBER){
            // Cleared before navigating, so a later NO_WIFI_CONNECTION status opens no new dialog
            // until another DISCONNECTED event.
            lostWifiConnection = false
            findNavController().navigate(R.id.action_dashBoardFragment_to_reconnectFragment)
        }
    }

    override fun negativeButtonDialog(dialogNumber: Int) { }

}
