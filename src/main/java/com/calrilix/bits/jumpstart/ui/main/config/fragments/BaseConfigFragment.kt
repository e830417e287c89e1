/*
 * Base of the configuration screens. On attach it takes the host activity as its
 * UICommunicationListener. On each view creation it calls setupChannel on the shared
 * ConfigViewModel, then routes that view model's job count to the progress bar and its state
 * messages to onResponseReceived. ConfigViewModel is requested with the fragment's own default
 * factory, so a subclass that overrides that factory decides how it is built.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.UICommunicationListener
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_CONFIG
import com.calrilix.bits.jumpstart.util.state.StateMessageCallback
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import javax.inject.Inject

abstract class BaseConfigFragment(
    @LayoutRes layout: Int
) : Fragment(layout) {

    @Inject
    lateinit var chargerConnectionManager: ChargerConnectionManager

    /**
     * Assigned in onAttach from the host context; the observers below rely on the host
     * implementing the interface.
     */
    lateinit var uiCommunicationListener: UICommunicationListener

    /**
     * Scoped to nav_graph_config, so every fragment in that graph shares one instance.
     */
    val viewModel: ConfigViewModel by navGraphViewModels(R.id.nav_graph_config) { defaultViewModelProviderFactory }

    /**
     * Scoped to this fragment, unlike viewModel, so each fragment gets its own MainViewModel.
     */
    val mainViewModel: MainViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before the observers are attached.
        setupChannel()
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.numActiveJobs.observe(viewLifecycleOwner) {
            // The emitted count is ignored; areAnyJobsActive decides whether the bar shows.
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        }
        viewModel.stateMessage.observe(viewLifecycleOwner) {
            it?.let { stateMessage ->
                uiCommunicationListener.onResponseReceived(
                    stateMessage.response,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            // Called after the host handles the response; it clears the message on
                            // the graph-wide view model.
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        }
    }

    private fun setupChannel() = viewModel.setupChannel()

    override fun onAttach(context: Context) {
        // onAttach precedes onViewCreated, so the listener is in place before the observers use
        // it.
        super.onAttach(context)
        try {
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            // A host that does not implement the interface is only logged here, and the field is
            // left unassigned.
            Log.e(TAG_CONFIG, "$context must implement UICommunicationListener")
        }
    }
}
