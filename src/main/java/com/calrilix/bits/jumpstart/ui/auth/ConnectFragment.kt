/*
 * Lets the user enter a charger's Wi-Fi name and key, asks the view model to connect, and reacts
 * to each connection state the charger connection manager reports. The buttons open the tooltip,
 * validate both fields before connecting, or request camera permission, and a grant leads to the
 * barcode scanner. On a failed connection the state listener reads the key field again to choose
 * the failure message.
 */
package com.calrilix.bits.jumpstart.ui.auth

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.util.helper.PermissionHelper
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectFragment(private val requestManager: RequestManager) : Hilt_ConnectFragment(R.layout.fragment_connect) {
    /**
     * Created on first use; the result of a request made by the scan button arrives in
     * onRequestPermissionsResult, which must pass it to this helper.
     */
    private val cameraPermission by lazy {
        PermissionHelper(this, Manifest.permission.CAMERA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps use requireView or viewLifecycleOwner, so they must run here, after the view
        // exists.
        initButtons()
        connectionStateListener()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper checks the request code and grant results; a grant opens the barcode scanner,
        // and a denial finishes the whole activity only when the helper passes true.
        this.cameraPermission.onRequestPermissionResult(requestCode, grantResults) { result ->
            result.onGranted {
                findNavController().navigate(R.id.action_connectFragment_to_barcodeScanFragment)
            }

            result.onDenied {
                if (it) requireActivity().finish()
            }
        }
    }

    private fun initButtons() {
        this.requireView().findViewById<ImageView>(R.id.iv_connect_more_info).setOnClickListener {
            findNavController().navigate(R.id.action_connectFragment_to_toolTipConnectFragment)
        }
        this.requireView().findViewById<Button>(R.id.btn_connect_connect).setOnClickListener {
            preDeviceConnectionCheck()
        }
        this.requireView().findViewById<Button>(R.id.btn_connect_scan_or_qr_code).setOnClickListener {
            cameraPermission.request()
        }
    }

    private fun connectionStateListener() {
        // Passing viewLifecycleOwner ties the listener to the view's lifecycle rather than the
        // fragment's; any state other than the three handled ones is ignored.
        chargerConnectionManager.setStateListener(viewLifecycleOwner) { state ->
            when (state) {
                ChargerConnectionManager.ConnectionState.CONNECTED -> {
                    findNavController().navigate(R.id.action_connectFragment_to_loginChargerFragment)
                }
                ChargerConnectionManager.ConnectionState.FAILED -> {
                    val res = requireView().findViewById<EditText>(R.id.et_connect_wlan_key).text.toString()
                    // Key length picks the message: a key of eight or more characters gets the
                    // old-credentials message, while one of seven or fewer, for example five
                    // characters, gets the password input error.
                    if (res.length > 7) {
                        ConnectionFailureDialogFragment(R.string.ob_connect_with_old_credentials).show(childFragmentManager, null)
                    } else {
                        ConnectionFailureDialogFragment(R.string.ob_connect_password_input_error_message_prefix).show(
                            childFragmentManager, null)
                    }
                }
                ChargerConnectionManager.ConnectionState.WIFI_DISABLED -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        TODO("VERSION.SDK_INT < Q")
                    }
                    // Opens the system Wi-Fi panel with request code 100 so the user can switch
                    // Wi-Fi on.
                    val intent = Intent(Settings.Panel.ACTION_WIFI)
                    startActivityForResult(intent, 100)
                }
                else -> {
                }
            }
        }
    }

    private fun preDeviceConnectionCheck() {
        val deviceName = this.requireView().findViewById<EditText>(R.id.et_connect_wlan_ssid).text.toString()
        val password = this.requireView().findViewById<EditText>(R.id.et_connect_wlan_key).text.toString()
        // If either field is empty, a dismissible dialog appears and no connection is attempted;
        // with both filled, the values go straight to connectToDevice.
        if (deviceName.isEmpty() || password.isEmpty()) {
            val dialog = MaterialDialog(requireContext()).apply {
                message(R.string.ob_connect_password_input_error_message_prefix)
                positiveButton(R.string.text_ok) {
                    this.dismiss()
                }
            }
            dialog.show()
        } else {
            connectToDevice(deviceName, password)
        }
    }

    private fun connectToDevice(deviceName: String, password: String) {
        viewModel.connectToDevice(deviceName, password, true)
    }
}
