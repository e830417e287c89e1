package com.calrilix.bits.jumpstart.ui.auth.onboarding

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.BaseAuthFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashFragment(private val requestManager: RequestManager): BaseAuthFragment(R.layout.fragment_splash) {

    private var navigateJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started when the view is created, before the delayed navigation scheduled in onResume.
        viewModel.authenticateToFirebase()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume. After 2000 ms it posts to the view, and it is skipped when the
        // view is already gone. onPause cancels it, so only the last resume navigates.
        navigateJob = lifecycleScope.launch {
            delay(2000)
            view?.post {
                if (viewModel.isFirstTime())
                    findNavController().navigate(R.id.action_splashFragment_to_termsFragment)
                else
                    findNavController().navigate(R.id.action_splashFragment_to_connectFragment)
            }
        }
    }

    override fun onPause() {
        navigateJob?.cancel()
        super.onPause()
    }
}
