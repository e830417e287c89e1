/*
 * Shows a reconnect screen that starts a charger connection as soon as its view exists, lets the
 * user retry or disconnect, and leaves when the connection manager reports CONNECTED. On that
 * event it returns to rebootFragment if the FROM_REBOOT argument is set and getCurrentSsid accepts
 * the scanned SSID, and otherwise to questionFragment. The disconnect button opens a
 * DefaultDialogFragment with this fragment as its listener. A confirmed disconnect drops the Wi-Fi
 * link and replaces the host activity with AuthActivity.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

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
class ReconnectConfigFragment : Hilt_ReconnectConfigFragment(R.layout.fragment_reconnect_config) ,
    DefaultDialogFragment.DialogListener{

    /**
     * Read again from the arguments on every CONNECTED event and used only by the branch in
     * connectionListener.
     */
    private var fromReboot = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        connectionListener()
        // The listener is registered first, so it is already attached when this first attempt
        // starts.
        mainViewModel.connectToDevice()

    }

    private fun connectionListener() {
        chargerConnectionManager.setStateListener(viewLifecycleOwner) { state ->
            when (state) {
                ChargerConnectionManager.ConnectionState.CONNECTED -> {
                    // getBoolean gives false when FROM_REBOOT is absent, so a missing flag routes
                    // to questionFragment; requireArguments still throws if the fragment has no
                    // arguments bundle.
                    fromReboot= requireArguments().getBoolean(FROM_REBOOT)


                    if (chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid()) && fromReboot) {
                        // With inclusive false, rebootFragment stays on the stack and only the
                        // screens above it are removed.
                        findNavController().popBackStack(R.id.rebootFragment,false)
                    } else {
                        findNavController().popBackStack(R.id.questionFragment,false)

                    }
                }
                else -> {}
            }
        }
    }
    fun initViews(){
        // Retry repeats the same connect call made in onViewCreated, and the listener handles its
        // result.
        requireView().findViewById<Button>(R.id.btn_reconnect).setOnClickListener {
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
        // Only the disconnect dialog's number acts here; any other dialog number is ignored.
        if(dialogNumber== DISCONNECT_DIALOG_NUMBER){
            mainViewModel.disconnectToWifi()
            // finish is called after startActivity, so the back button cannot return to this
            // screen.
            navAuthActivity()
        }
    }

    override fun negativeButtonDialog(dialogNumber: Int) { }


}
