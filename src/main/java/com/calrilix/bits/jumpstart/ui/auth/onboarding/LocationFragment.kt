/*
 * Asks for fine location access during onboarding. The connect button starts the request through a
 * PermissionHelper, and the result callback hands the outcome back to that helper. A grant calls
 * viewModel.setFirstTime and then moves to the connect screen, while a denial may close the
 * activity.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.BaseAuthFragment
import com.calrilix.bits.jumpstart.util.helper.PermissionHelper

class LocationFragment(private val requestManager: RequestManager): BaseAuthFragment(R.layout.fragment_location) {

    /**
     * Built on first use, from the click or the result callback, and shared by both, so the
     * request and its result go through one helper.
     */
    private val locationPermission by lazy {
        PermissionHelper(this, Manifest.permission.ACCESS_FINE_LOCATION)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.connect_btn).setOnClickListener {
            locationPermission.request()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPermission.onRequestPermissionResult(requestCode, grantResults) {
            it.onGranted {
                viewModel.setFirstTime()
                findNavController().navigate(R.id.action_locationFragment_to_connectFragment)
            }
            it.onDenied {
                // The activity finishes only when onDenied passes true. With false the user stays
                // here and can press the button to ask again.
                if (it) {
                    requireActivity().finish()
                }
            }
        }
    }
}
