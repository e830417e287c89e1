/*
 * Builds the config graph's fragments that take a RequestManager in their constructor, handing
 * each the single injected instance; any other class name goes to the default FragmentFactory,
 * which needs a no-argument constructor.
 */
package com.calrilix.bits.jumpstart.fragments.main.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.ConfigQuestionFragment
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.LedBrightnessFragment
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.InitialQuestionFragment
import javax.inject.Inject

/**
 * Passes the shared RequestManager to the config graph's fragments whose constructors need it.
 */
class ConfigFragmentFactory @Inject constructor(
    private val requestManager: RequestManager
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The fragment manager passes the fully qualified class name both when navigating and when
        // restoring saved fragments, so both paths get the constructor argument.
        return when (className) {
            LedBrightnessFragment::class.java.name -> LedBrightnessFragment(requestManager)
            ConfigQuestionFragment::class.java.name -> ConfigQuestionFragment(requestManager)
            InitialQuestionFragment::class.java.name -> InitialQuestionFragment(requestManager)
            else -> super.instantiate(classLoader, className)
        }
    }
}
