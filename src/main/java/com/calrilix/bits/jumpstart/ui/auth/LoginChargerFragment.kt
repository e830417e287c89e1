package com.calrilix.bits.jumpstart.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.state.AuthStateEvent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Logs in to the charger once its hotspot is joined. Errors reach AuthActivity as state messages,
 * and AuthActivity opens the main app when the login succeeds.
 */
@AndroidEntryPoint
class LoginChargerFragment(private val requestManager: RequestManager) :
    Hilt_LoginChargerFragment(R.layout.fragment_login_charger) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_login_charger).setOnClickListener {
            val password = view.findViewById<EditText>(R.id.login_charger_password).text.toString()
            viewModel.setStateEvent(AuthStateEvent.ChargerLoginAttemptEvent(requireContext(), password))
        }
    }
}
