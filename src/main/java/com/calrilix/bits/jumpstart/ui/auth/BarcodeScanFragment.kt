/*
 * Scans, joins and logs in, in stages driven by the view model's workflow state. Each new view
 * resets the state to DETECTING, and onResume runs one detection while it is DETECTING. A
 * detection sets DETECTED, which freezes the camera, parses the code and joins the hotspot. Once
 * barcodeModel is set, connection states from chargerConnectionManager trigger the charger login,
 * a failure dialog or the Wi-Fi panel.
 */
package com.calrilix.bits.jumpstart.ui.auth

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.auth.BarcodeModel
import com.calrilix.bits.jumpstart.ui.auth.AuthViewModel.WorkflowState
import com.calrilix.bits.jumpstart.ui.auth.state.AuthStateEvent
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import dagger.hilt.android.AndroidEntryPoint
import stubs.camera.BarcodeCamera

/**
 * Reads the charger's QR code `<hotspot SSID>;<hotspot password>;<charger password>`, joins the
 * hotspot and logs in with the charger password.
 */
@AndroidEntryPoint
class BarcodeScanFragment : Hilt_BarcodeScanFragment(R.layout.fragment_barcode_scan) {

    /**
     * Stays null until a scanned value splits into exactly three parts; connection states are
     * ignored while it is null.
     */
    private var barcodeModel: BarcodeModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new scan starts; a code detected by an earlier view is not joined again.
        viewModel.setWorkflowState(WorkflowState.DETECTING)
        viewModel.workflowState.observe(viewLifecycleOwner) { state ->
            if (state == WorkflowState.DETECTED) {
                viewModel.markCameraFrozen()
                // "Net;pw1;pw2" splits into three parts and is used; "Net;pw1", or a value with a
                // fourth field, fails the size check and nothing connects.
                viewModel.detectedBarcode.value?.rawValue?.split(";")?.takeIf { it.size == 3 }?.let {
                    barcodeModel = BarcodeModel(it[0], it[1], it[2])
                    // Joins with the SSID and the hotspot password; the charger password is used
                    // only after CONNECTED arrives.
                    viewModel.connectToDevice(it[0], it[1], isManual = false)
                }
            }
        }
        chargerConnectionManager.setStateListener(viewLifecycleOwner) { state ->
            val model = barcodeModel ?: return@setStateListener
            when (state) {
                ChargerConnectionManager.ConnectionState.CONNECTED ->
                    viewModel.setStateEvent(AuthStateEvent.ChargerLoginAttemptEvent(requireContext(), model.passwordCharger))
                ChargerConnectionManager.ConnectionState.FAILED ->
                    ConnectionFailureDialogFragment(
                        if (model.passwordHotspot.length > 7) R.string.ob_connect_with_old_credentials
                        else R.string.ob_connect_password_input_error_message_prefix
                    ).show(childFragmentManager, null)
                ChargerConnectionManager.ConnectionState.WIFI_DISABLED ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startActivityForResult(Intent(Settings.Panel.ACTION_WIFI), 100)
                    }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After a detection the state is no longer DETECTING, so returning to the screen neither
        // scans again nor marks the camera live.
        if (viewModel.workflowState.value != WorkflowState.DETECTING) return
        viewModel.markCameraLive()
        BarcodeCamera.detect()?.let {
            viewModel.detectedBarcode.value = it
            // The barcode is stored first because the DETECTED observer reads detectedBarcode when
            // it runs; a null detect() result leaves the state at DETECTING.
            viewModel.setWorkflowState(WorkflowState.DETECTED)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.markCameraFrozen()
    }
}
