/*
 * Hosts the configuration navigation graph and has its child fragment manager build fragments
 * through ConfigFragmentFactory.
 */
package com.calrilix.bits.jumpstart.fragments.main.config

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConfigNavHostFragment : Hilt_ConfigNavHostFragment() {

    @Inject
    lateinit var configFragmentFactory: ConfigFragmentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set after injection and before onCreate restores child fragments, as in AuthNavHostFragment.
        childFragmentManager.fragmentFactory = configFragmentFactory
    }

    companion object {
        /**
         * Takes the arguments NavHostFragment.create builds for graphId, so this subclass loads
         * that graph as its own.
         */
        fun create(graphId: Int) = ConfigNavHostFragment().apply { arguments = NavHostFragment.create(graphId).arguments }
    }
}
