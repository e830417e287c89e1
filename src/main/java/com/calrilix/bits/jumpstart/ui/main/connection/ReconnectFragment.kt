/*
 * Runs a reconnection attempt to the charger. Its view's buttons are wired and a connection-state
 * listener is registered before connectToDevice is first called. A CONNECTED event with a matching
 * SSID navigates away. A confirmed disconnect drops the Wi-Fi link and restarts the app flow at
 * the auth activity.
 */
package com.calrilix.bits.jumpstart.ui.main.connection

import android.content.Intent
import android.os.Bundle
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
class ReconnectFragment : Hilt_ReconnectFragment(R.layout.fragment_reconnect), DefaultDialogFragment.DialogListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        connectionListener()
        // Starts an attempt at once; the reconnect button repeats the same call.
        mainViewModel.connectToDevice()
    }

    private fun connectionListener(){
        chargerConnectionManager.setStateListener(viewLifecycleOwner){
            when (it) {
                ChargerConnectionManager.ConnectionState.CONNECTED -> {
                    // Navigates only when getCurrentSsid returns true for the scanned SSID; other
                    // states and mismatches keep the user here to retry or disconnect.
                    if(chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid())){
                        findNavController().navigate(R.id.action_reconnectFragment_pop_including_connectionStatusFragment)
                    }
                }
                else -> {

                }
            }
        }
    }

    fun initViews(){
        // The !! throws if the button is not in the layout.
        view?.findViewById<Button>(R.id.btn_reconnect)!!.setOnClickListener(){
            mainViewModel.connectToDevice()
        }

        view?.findViewById<MaterialButton>(R.id.button_disconnect)!!.setOnClickListener(){
            DefaultDialogFragment(
                this,
                R.string.home_button_disconnect_title,
                R.string.disconnect_from_reconnect_failure,
                DISCONNECT_DIALOG_NUMBER,
            ).show(childFragmentManager,null)
        }
    }

    private fun navAuthActivity() {
        val intent = Intent(requireContext(), AuthActivity::class.java)
        startActivity(intent)
        // Finishing the host activity means a back press after the switch to AuthActivity cannot
        // return to it.
        requireActivity().finish()
    }

    override fun positiveButtonDialog(dialogNumber: Int) {
        if(dialogNumber == DISCONNECT_DIALOG_NUMBER){
            // The disconnect is requested first, then the activity switch; any other dialog number
            // is ignored.
            mainViewModel.disconnectToWifi()
            navAuthActivity()
        }
    }

    override fun negativeButtonDialog(dialogNumber: Int) { }
}
