/*
 * Starts the initial-configuration flow. It clears cached and persisted data, requests the initial
 * configuration list through a state event, and keeps the start button unclickable until the view
 * state carries that list. Pressing start stores the entry labelled "Initial Configuration" and
 * navigates onward with a bundle that maps CHILD_VALUE to INITIAL_VALUE. Cancelling tells
 * mainViewModel and jumps to the configuration menu.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigStateEvent
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getInitialConfigurationList
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setInitialConfiguration
import com.calrilix.bits.jumpstart.util.Constants.Companion.CHILD_VALUE
import com.calrilix.bits.jumpstart.util.Constants.Companion.INITIAL_VALUE
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InitialFlowFragment : Hilt_InitialFlowFragment(R.layout.fragment_initial_flow){

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clear happens before getConfigs, so the new request is issued only after the clear
        // has been called.
        viewModel.clearCacheAndPersistence()
        getConfigs()
        requireView().findViewById<Button>(R.id.initial_config_btn).setOnClickListener {
            // If the list is null the click does nothing. Each entry whose label matches that text
            // exactly is stored and triggers its own navigate call.
            viewModel.getInitialConfigurationList()?.forEach {
                if (it.label=="Initial Configuration") {
                    viewModel.setInitialConfiguration(it)
                    val bundle = bundleOf(CHILD_VALUE to INITIAL_VALUE)
                    findNavController().navigate(
                        R.id.action_initialFlowFragment_to_navigation,
                        bundle
                    )
                }
            }

    }
    // Starts non-clickable (set after the listener, which makes it clickable); subscribeObservers
    // makes it clickable when the initial configurations arrive.
    requireView().findViewById<Button>(R.id.initial_config_btn).isClickable=false
    subscribeObservers()
    // The flag is passed to mainViewModel before navigation, so it is set by the time the menu is
    // shown.
    requireView().findViewById<Button>(R.id.cancel_initial_config_btn).setOnClickListener {
        mainViewModel.cancelInitialFlow(true)
        findNavController().navigate(R.id.action_global_configurationMenu)
    }
    }

    private fun getConfigs() {
        val context=requireActivity()
        // The activity, not the fragment, is the context carried by the event.
        viewModel.setStateEvent(ConfigStateEvent.GetInitialConfigDataEvent(context))
    }

    fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { dataState ->
            dataState.configField.initialConfigurations?.let {
                requireView().findViewById<Button>(R.id.initial_config_btn).isClickable=true
            }
        }
    }

}
