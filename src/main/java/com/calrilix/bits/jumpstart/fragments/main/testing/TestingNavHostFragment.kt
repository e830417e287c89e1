/*
 * Hosts the testing navigation graph and installs TestingFragmentFactory on its child
 * FragmentManager, so TestingQuestionFragment gets its RequestManager through the constructor.
 */
package com.calrilix.bits.jumpstart.fragments.main.testing

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TestingNavHostFragment : Hilt_TestingNavHostFragment() {

    @Inject
    lateinit var testingFragmentFactory: TestingFragmentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set after injection and before onCreate restores child fragments, as in AuthNavHostFragment.
        childFragmentManager.fragmentFactory = testingFragmentFactory
    }

    companion object {
        /**
         * Reuses the arguments that NavHostFragment.create makes for graphId, so this injected
         * subclass hosts that graph.
         */
        fun create(graphId: Int) = TestingNavHostFragment().apply { arguments = NavHostFragment.create(graphId).arguments }
    }
}
