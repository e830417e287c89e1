package com.calrilix.bits.jumpstart.fragments.main.config

import android.content.Context
import androidx.core.os.bundleOf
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
        // Puts the graph id under the argument key NavHostFragment.create(graphId) uses.
        fun create(graphId: Int) = ConfigNavHostFragment().apply {
            arguments = bundleOf("android-support-nav:fragment:graphId" to graphId)
        }
    }
}
