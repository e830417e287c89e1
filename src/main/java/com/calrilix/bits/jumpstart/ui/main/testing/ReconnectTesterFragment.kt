/*
 * Screen for re-establishing the charger link. It registers a connection-state listener and then
 * starts a connection attempt. When the device reports CONNECTED on the SSID captured at scan
 * time, it returns to the testing question screen. The reconnect button retries the attempt. The
 * disconnect button opens a confirmation dialog, whose positive answer drops the Wi-Fi and
 * restarts the user at AuthActivity.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.main.DefaultDialogFragment
import com.calrilix.bits.jumpstart.util.Constants.Companion.DISCONNECT_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReconnectTesterFragment: Hilt_ReconnectTesterFragment(R.layout.fragment_reconnect_tester),
    DefaultDialogFragment.DialogListener {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        connectionListener()
        // The state listener is registered first, so state changes from this attempt reach
        // connectionListener.
        mainViewModel.connectToDevice()

    }

    private fun connectionListener() {
        chargerConnectionManager.setStateListener(viewLifecycleOwner) { state ->
            when (state) {
                ChargerConnectionManager.ConnectionState.DISCONNECTED -> {
                    Log.d("CONNECTION_CHECK", "connectionListener: DISCONNECTED")
                }

                ChargerConnectionManager.ConnectionState.CONNECTED -> {
                    // Navigates only when the current network matches the scanned SSID; a
                    // connection to any other network leaves the user here. With inclusive false,
                    // testingQuestionFragment stays on the stack and becomes the top.
                    if (chargerConnectionManager.getCurrentSsid(ssid = chargerConnectionManager.getScannedSsid())) {
                    findNavController().popBackStack(R.id.testingQuestionFragment, false)
                    }
                }

                ChargerConnectionManager.ConnectionState.FAILED -> {
                    Log.d("CONNECTION_CHECK", "connectionListener: FAILED")
                }
                else -> {}
            }
        }
    }

    fun initViews() {
        val reconnectBtn = requireView().findViewById<Button>(R.id.btn_reconnect)
        reconnectBtn.setOnClickListener {
            mainViewModel.connectToDevice()
        }
        val backToAuth = requireView().findViewById<MaterialButton>(R.id.button_disconnect)
        backToAuth.setOnClickListener {
            // The dialog calls back into positiveButtonDialog or negativeButtonDialog with
            // DISCONNECT_DIALOG_NUMBER, which lets the handlers tell this dialog apart from
            // others.
            DefaultDialogFragment(
                this,
                R.string.home_button_disconnect_title,
                R.string.disconnect_from_reconnect_failure,
                DISCONNECT_DIALOG_NUMBER
            ).show(
                childFragmentManager,
                null
            )
        }
    }

    private fun navAuthActivity() {
        val intent = Intent(requireContext(), AuthActivity::class.java)
        startActivity(intent)
        // Finishing the current activity removes it from the task, so Back from AuthActivity
        // cannot return to this screen.
        requireActivity().finish()
    }

    override fun positiveButtonDialog(dialogNumber: Int) {
        // Other dialog numbers are ignored; Wi-Fi is disconnected before the activity switch.
        if (dialogNumber == DISCONNECT_DIALOG_NUMBER) {
            mainViewModel.disconnectToWifi()
            navAuthActivity()
        }
    }

    /**
     * Cancelling the dialog leaves the user on this screen with nothing changed.
     */
    override fun negativeButtonDialog(dialogNumber: Int) { }
}
