/*
 * Routes all fragment creation in this host's child fragment manager through the injected
 * AuthFragmentFactory, installing it in onAttach after Hilt has injected it.
 */
package com.calrilix.bits.jumpstart.fragments.auth

import android.content.Context

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class AuthNavHostFragment: Hilt_AuthNavHostFragment() {

    @Inject
    lateinit var authFragmentFactory: AuthFragmentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.fragmentFactory = authFragmentFactory
    }
}
