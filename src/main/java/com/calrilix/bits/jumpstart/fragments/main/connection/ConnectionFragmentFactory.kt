/*
 * Builds fragments for the connection navigation graph. When the FragmentManager asks for
 * ConnectionStatusFragment by class name, it constructs one with the injected RequestManager;
 * every other name falls back to FragmentFactory's default instantiation.
 */
package com.calrilix.bits.jumpstart.fragments.main.connection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.ui.main.connection.ConnectionStatusFragment
import javax.inject.Inject

/**
 * Passes the shared RequestManager to the connection graph's fragments whose constructors need it.
 */
class ConnectionFragmentFactory @Inject constructor(
    private val requestManager: RequestManager
) : FragmentFactory() {

    /**
     * Matches on the fully qualified class name, which is also what the FragmentManager passes
     * when it recreates fragments from saved state.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            ConnectionStatusFragment::class.java.name -> ConnectionStatusFragment(requestManager)
            else -> super.instantiate(classLoader, className)
        }
    }
}
