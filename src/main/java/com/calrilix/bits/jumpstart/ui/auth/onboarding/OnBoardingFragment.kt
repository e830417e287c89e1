/*
 * Shows a six-page onboarding pager with a circle indicator, and each page is an
 * OnboardingScreenFragment built from its index. onViewCreated sets up the pager and its
 * indicator, then registers a back handler tied to the view lifecycle. That handler steps one page
 * left and closes the activity from the first page. onDestroyView clears the adapter, so the pages
 * go away with the view.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.BaseAuthFragment
import com.calrilix.bits.jumpstart.ui.auth.onboarding.screens.OnboardingScreenFragment
import me.relex.circleindicator.CircleIndicator3

private const val NUM_PAGES = 6

class OnBoardingFragment(private val requestManager: RequestManager): BaseAuthFragment(R.layout.fragment_onboarding) {

    private lateinit var viewPager2: ViewPager2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initViewPager(view)
        handleOnBackPressedViewpager()

    }

    private fun initViewPager(view: View) {
        viewPager2 = view.findViewById(R.id.onboarding_viewpager)
        // Pages are held by the activity's fragment manager, not childFragmentManager, while the
        // adapter follows this fragment's lifecycle.
        viewPager2.adapter = OnBoardingAdapter(requireActivity().supportFragmentManager, lifecycle)
        // onDestroyView removes the pages with the adapter, so a saved pager state would name pages
        // that no longer exist when the user comes back from the location screen.
        viewPager2.isSaveEnabled = false
        // Attached after the adapter is set, so the indicator can draw one dot for each of the
        // NUM_PAGES pages.
        requireView().findViewById<CircleIndicator3>(R.id.indicator).setViewPager(requireView().findViewById(R.id.onboarding_viewpager))


    }

    private fun handleOnBackPressedViewpager() {

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                // For example, back on page 3 moves to page 2, and back on page 0 finishes the
                // activity.
                if (viewPager2.currentItem == 0){
                    requireActivity().finish()
                }else{
                    viewPager2.currentItem -= 1
                }

            }
        }
        requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, callback)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager2.adapter = null
    }


    class OnBoardingAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // With NUM_PAGES at 6, position runs from 0 to 5, and each call builds a new page
            // fragment from that index.
            return OnboardingScreenFragment(position)
        }

        override fun getItemCount(): Int {
            return NUM_PAGES
        }
    }


}
