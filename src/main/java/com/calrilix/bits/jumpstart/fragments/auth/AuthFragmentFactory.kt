/*
 * Lets the auth and onboarding fragments receive constructor arguments, mostly the shared Glide
 * RequestManager. The fragment manager calls instantiate with a class name, both on first creation
 * and when restoring state. This factory matches that name against each known fragment class and
 * builds it directly. Any other name goes to the default reflective path.
 */
package com.calrilix.bits.jumpstart.fragments.auth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.ui.auth.BarcodeScanFragment
import com.calrilix.bits.jumpstart.ui.auth.ConnectFragment
import com.calrilix.bits.jumpstart.ui.auth.LoginChargerFragment
import com.calrilix.bits.jumpstart.ui.auth.SettingFragment
import com.calrilix.bits.jumpstart.ui.auth.onboarding.LocationFragment
import com.calrilix.bits.jumpstart.ui.auth.onboarding.OnBoardingFragment
import com.calrilix.bits.jumpstart.ui.auth.onboarding.SplashFragment

import javax.inject.Inject

class AuthFragmentFactory @Inject constructor(
    private val requestManager: RequestManager
) : FragmentFactory() {

    /**
     * Matching is on the fully qualified class name, so a renamed or moved fragment still
     * resolves. A fragment that needs arguments but is missing from this list would fall to the
     * default path and fail there.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            SplashFragment::class.java.name -> {
                SplashFragment(requestManager)
            }
            OnBoardingFragment::class.java.name -> {
                OnBoardingFragment(requestManager)
            }
            LocationFragment::class.java.name ->{
                LocationFragment(requestManager)
            }
            ConnectFragment::class.java.name -> {
                ConnectFragment(requestManager)
            }
            // SettingFragment and BarcodeScanFragment take no arguments, so building them here
            // gives the same result as the default path.
            SettingFragment::class.java.name -> {
                SettingFragment()
            }
            BarcodeScanFragment::class.java.name -> {
                BarcodeScanFragment()
            }
            LoginChargerFragment::class.java.name ->{
                LoginChargerFragment(requestManager)
            }
            else -> {
                // The default FragmentFactory creates the fragment by reflection through its
                // no-argument constructor.
                super.instantiate(classLoader, className)
            }
        }

    }
}
