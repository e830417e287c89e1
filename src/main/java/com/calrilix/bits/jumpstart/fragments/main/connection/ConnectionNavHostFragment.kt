/*
 * Hosts the connection navigation graph and installs ConnectionFragmentFactory on its child
 * FragmentManager, so destinations that need a RequestManager receive it through their
 * constructor.
 */
package com.calrilix.bits.jumpstart.fragments.main.connection

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConnectionNavHostFragment : Hilt_ConnectionNavHostFragment() {

    @Inject
    lateinit var connectionFragmentFactory: ConnectionFragmentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set after injection and before onCreate restores child fragments, as in AuthNavHostFragment.
        childFragmentManager.fragmentFactory = connectionFragmentFactory
    }

    companion object {
        /**
         * Copies the arguments that NavHostFragment.create builds for graphId, so this subclass
         * hosts the graph while keeping its injection.
         */
        fun create(graphId: Int) = ConnectionNavHostFragment().apply { arguments = NavHostFragment.create(graphId).arguments }
    }
}
