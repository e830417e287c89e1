package com.calrilix.bits.jumpstart.ui.auth

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import javax.inject.Inject

abstract class BaseAuthFragment(
    @LayoutRes layout: Int
) : Fragment(layout) {

    @Inject
    lateinit var chargerConnectionManager: ChargerConnectionManager

    /**
     * Shared with AuthActivity, which shows its state messages and opens the main app on login.
     */
    val viewModel: AuthViewModel by activityViewModels()
}
