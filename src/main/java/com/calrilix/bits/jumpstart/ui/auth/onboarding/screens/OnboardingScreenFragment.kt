/*
 * Fills an onboarding page's header and body text from string resources chosen by a position kept
 * in the fragment arguments, and on the last page shows a button that navigates onward. The
 * secondary constructor stores the position. onViewCreated reads it back through the property and
 * passes it to initFragment. initFragment must run only after the view exists, because it calls
 * requireView.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding.screens

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.BaseAuthFragment

/**
 * Shows one of six onboarding pages, picked by position 0 to 5. The position is kept in the
 * arguments, so the framework can re-create the page through the no-argument constructor.
 */
class OnboardingScreenFragment(): BaseAuthFragment(R.layout.fragment_onboarding_screen) {

    /**
     * Stores the position under the "position" key. The private property reads the same key, so
     * the two strings must stay equal.
     */
    constructor(position: Int) : this() {
        arguments = bundleOf("position" to position)
    }

    /**
     * The position is read from the arguments on each access. requireArguments throws if the
     * fragment was built with the no-argument constructor and never given arguments. getInt
     * returns 0 when the key is absent, which shows the first page.
     */
    private val position: Int get() = requireArguments().getInt("position")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment(position)
    }

    /**
     * A position outside 0 to 5 matches no branch and leaves the layout's default text in place.
     * Only position 5 makes get_started_btn visible; on the other pages the button keeps the
     * visibility the layout gives it.
     */
    private fun initFragment(position: Int) {
        when(position){
            0 -> {
                requireView().findViewById<TextView>(R.id.onboarding_header).text = getString(R.string.onboarding_screen_one_header)
                requireView().findViewById<TextView>(R.id.onboarding_text).text = getString(R.string.onboarding_screen_one_text)
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.onboarding_header).text = getString(R.string.onboarding_screen_two_header)
                requireView().findViewById<TextView>(R.id.onboarding_text).text = getString(R.string.onboarding_screen_two_text)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.onboarding_header).text = getString(R.string.onboarding_screen_three_header)
                requireView().findViewById<TextView>(R.id.onboarding_text).text = getString(R.string.onboarding_screen_three_text)
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.onboarding_header).text = getString(R.string.onboarding_screen_four_header)
                requireView().findViewById<TextView>(R.id.onboarding_text).text = getString(R.string.onboarding_screen_four_text)
            }
            4 -> {
                requireView().findViewById<TextView>(R.id.onboarding_header).text = getString(R.string.onboarding_screen_five_header)
                requireView().findViewById<TextView>(R.id.onboarding_text).text = getString(R.string.onboarding_screen_five_text)
            }
            5 -> {
                requireView().findViewById<TextView>(R.id.onboarding_header).text = getString(R.string.onboarding_screen_six_header)
                requireView().findViewById<TextView>(R.id.onboarding_text).text = getString(R.string.onboarding_screen_six_text)
                requireView().findViewById<Button>(R.id.get_started_btn).visibility = View.VISIBLE
                // A tap navigates through the action defined in the navigation graph. That action
                // must be reachable from the current destination, or navigate throws.
                requireView().findViewById<Button>(R.id.get_started_btn).setOnClickListener {
                    findNavController().navigate(R.id.action_onboardingFragment_to_locationFragment)
                }
            }

        }
    }
}
