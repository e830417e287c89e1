/*
 * Builds fragments for the testing navigation graph. A request for TestingQuestionFragment by
 * class name gets an instance built with the injected RequestManager; any other class name uses
 * FragmentFactory's default no-argument creation.
 */
package com.calrilix.bits.jumpstart.fragments.main.testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.ui.main.testing.TestingQuestionFragment
import javax.inject.Inject

/**
 * Passes the shared RequestManager to the testing graph's fragments whose constructors need it.
 */
class TestingFragmentFactory @Inject constructor(
    private val requestManager: RequestManager
) : FragmentFactory() {

    /**
     * Matching is on the fully qualified name, which covers both navigation and the recreation of
     * fragments from saved state.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            TestingQuestionFragment::class.java.name -> TestingQuestionFragment(requestManager)
            else -> super.instantiate(classLoader, className)
        }
    }
}
