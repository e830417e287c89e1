/*
 * Shows the reconnect step of the initial flow. It starts a charger connection when its view is
 * created, offers retry and disconnect buttons, and leaves once the connection manager reports
 * CONNECTED. On that event it returns to initialRebootFragment when the FROM_REBOOT argument is
 * true and getCurrentSsid accepts the scanned SSID, and otherwise to initialQuestionFragment. A
 * confirmed disconnect dialog drops the Wi-Fi link and replaces the host activity with
 * AuthActivity.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial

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
import com.calrilix.bits.jumpstart.util.Constants.Companion.FROM_REBOOT
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReconnectInitialConfigFragment : Hilt_ReconnectInitialConfigFragment(R.layout.fragment_reconnect_initial_config) ,
    DefaultDialogFragment.DialogListener{

    /**
     * Reset from the arguments on every CONNECTED event and read only by the branch just after.
     */
    private var fromReboot = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        connectionListener()
        // Runs after the listener is attached, so this first connection attempt is observed.
        mainViewModel.connectToDevice()

    }

    private fun connectionListener() {
        chargerConnectionManager.setStateListener(viewLifecycleOwner) { state ->
            when (state) {
                ChargerConnectionManager.ConnectionState.CONNECTED -> {
                    // An absent FROM_REBOOT reads as false and sends the user to
                    // initialQuestionFragment; with no arguments bundle at all, requireArguments
                    // throws.
                    fromReboot= requireArguments().getBoolean(FROM_REBOOT)


                    if (chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid()) && fromReboot) {
                        // inclusive false keeps initialRebootFragment and pops everything above
                        // it.
                        findNavController().popBackStack(R.id.initialRebootFragment,false)
                    } else {
                        findNavController().popBackStack(R.id.initialQuestionFragment,false)

                    }
                }
                else -> {}
            }
        }
    }
    fun initViews(){
        requireView().findViewById<Button>(R.id.btn_reconnect).setOnClickListener {
            // Retry makes the same call as onViewCreated, and the CONNECTED branch handles it.
            mainViewModel.connectToDevice()

        }
        requireView().findViewById<MaterialButton>(R.id.button_disconnect).setOnClickListener {
            // 902 identifies the disconnect confirmation dialog
            DefaultDialogFragment(this, R.string.home_button_disconnect_title ,R.string.disconnect_from_reconnect_failure,
                DISCONNECT_DIALOG_NUMBER).show(childFragmentManager,null)
        }


    }



    private fun navAuthActivity(){
        startActivity(Intent(requireContext(), AuthActivity::class.java))
        requireActivity().finish()
    }

    override fun positiveButtonDialog(dialogNumber: Int) {
        // Only the disconnect dialog acts; other dialog numbers fall through silently.
        if(dialogNumber== DISCONNECT_DIALOG_NUMBER){
            mainViewModel.disconnectToWifi()
            // The host activity is finished right after AuthActivity starts, so back does not lead
            // here.
            navAuthActivity()
        }
    }

    override fun negativeButtonDialog(dialogNumber: Int) { }


}
