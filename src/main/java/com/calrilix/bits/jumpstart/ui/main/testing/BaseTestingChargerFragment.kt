/*
 * Shared base for the testing screens, which pass in their layout id. On view creation it asks the
 * nav-graph-scoped TestChargerViewModel to set up its channel. It then observes that view model's
 * job count and state messages and forwards both to the hosting activity through the listener
 * captured in onAttach. Subclasses add their own views and reuse mainViewModel, viewModel and the
 * injected chargerConnectionManager.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.UICommunicationListener
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.TestChargerViewModel
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_TESTER
import com.calrilix.bits.jumpstart.util.state.StateMessageCallback
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import javax.inject.Inject

abstract class BaseTestingChargerFragment(
    contentLayoutId: Int
): Fragment(contentLayoutId) {

    val mainViewModel: MainViewModel by viewModels()
    /**
     * Scoped to nav_graph_testing, so every fragment in that graph shares one TestChargerViewModel
     * and its state survives moving between them; mainViewModel, by contrast, belongs to this
     * fragment alone.
     */
    val viewModel: TestChargerViewModel by navGraphViewModels(R.id.nav_graph_testing) {
        defaultViewModelProviderFactory
    }

    lateinit var uiCommunicationListener: UICommunicationListener

    @Inject
    lateinit var chargerConnectionManager: ChargerConnectionManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChannel()
        subscribeObservers()
    }

    private fun subscribeObservers() {
        // The emitted count is ignored; each change re-asks areAnyJobsActive, so the progress bar
        // follows whether any job is running.
        viewModel.numActiveJobs.observe(viewLifecycleOwner) {
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        }
        viewModel.stateMessage.observe(viewLifecycleOwner) {
            it?.let { stateMessage ->
                uiCommunicationListener.onResponseReceived(
                    stateMessage.response,
                    object : StateMessageCallback {
                        // Called by the activity once it has handled the response; clearing the
                        // message leaves a null, which the it?.let above skips on the next
                        // emission.
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        }
    }

    private fun setupChannel() {
        viewModel.setupChannel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // onAttach runs before onViewCreated, so the listener is set before the observers use
            // it; a host without the interface only gets a log entry.
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            Log.e(TAG_TESTER, "$context must implement UICommunicationListener")
        }
    }

}
