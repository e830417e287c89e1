/*
 * Shows the configuration menu: a header, a description and a RecyclerView of config flows, all
 * filled from the view model's view state. When the view is created, the fragment may first
 * redirect to the initial flow. It then clears the view model's cache and persistence, builds the
 * adapter and starts observing, and each onResume asks again for the menu list through a state
 * event. Selecting a flow stores that flow and its options in the view model before navigating, so
 * the next screen can read them from there. The view state is kept across recreation in the saved
 * bundle, but without its menu object.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.config.ConfigFlow
import com.calrilix.bits.jumpstart.ui.main.config.adapter.ConfigMenuListAdapter
import com.calrilix.bits.jumpstart.ui.main.config.state.CONFIG_VIEW_STATE_BUNDLE_KEY
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigStateEvent
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigViewState
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getConfigMenuObject
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setConfigOption
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setFlows
import com.calrilix.bits.jumpstart.util.Constants.Companion.CHILD_VALUE
import com.calrilix.bits.jumpstart.util.Constants.Companion.INITIAL_VALUE

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConfigurationMenuFragment :
    Hilt_ConfigurationMenuFragment(R.layout.fragment_configuration_menu),
    ConfigMenuListAdapter.Interaction {
    /**
     * Set in initRecyclerView, which onViewCreated calls before subscribeObservers, so the adapter
     * exists before the observer first calls submitList.
     */
    lateinit var configListAdapter: ConfigMenuListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated fragment gets a bundle here; if it holds no saved state, the view
        // model's state is left as it is.
        savedInstanceState?.let { inState ->
            (inState[CONFIG_VIEW_STATE_BUNDLE_KEY] as ConfigViewState?)?.let { configViewState ->
                viewModel.setViewState(configViewState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val viewState = viewModel.viewState.value

        // clear config-menu-object objects so we don't save to bundle
        viewState?.configField?.configMenuObject = null
        // This clears the field on the same object that viewState.value holds, so the live state
        // also loses its menu object until getConfigs in onResume requests it again.
        outState.putParcelable(CONFIG_VIEW_STATE_BUNDLE_KEY, viewState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val checkInitial = mainViewModel.checkInitial()
        val checkCancelInitial = mainViewModel.checkCancelInitial()
        // Redirects only when checkInitial is true and checkCancelInitial is false; the rest of
        // setup below still runs in both cases.
        if (checkInitial && !checkCancelInitial) {
            findNavController().navigate(R.id.action_configurationMenuFragment_to_initialFlowFragment)
        }
        viewModel.clearCacheAndPersistence()
        initRecyclerView()
        subscribeObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so coming back from a flow reloads the menu.
        getConfigs()
    }

    private fun getConfigs() {
        viewModel.setStateEvent(ConfigStateEvent.GetConfigMenuObjectsListEvent(requireActivity()))
    }

    fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            val cfgMenuObject = viewState.configField.configMenuObject
            // Label and description are both looked up for the default language code taken from
            // resources; with no menu object both are null, and a null text leaves the TextView
            // empty.
            val cfgLabel = cfgMenuObject?.configData?.getLocalizationLabel(
                cfgMenuObject.configData,
                getString(R.string.app_default_lang_code)
            )
            view!!.findViewById<TextView>(R.id.textview_configuration_header).text = cfgLabel

            val cfgDescription =
                cfgMenuObject?.configData?.getLocalizationDescription(
                    cfgMenuObject.configData,
                    getString(R.string.app_default_lang_code)
                )

            view!!.findViewById<TextView>(R.id.textview_configuration_description).text =
                cfgDescription

            // Always passes a new list, which is empty when there is no menu object or flow list.
            val listItems =
                viewState.configField.configMenuObject?.listConfigFlow?.let { ArrayList(it) }
                    ?: ArrayList()

            configListAdapter.submitList(listItems)
        })
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.configuration_menu_recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ConfigurationMenuFragment.context)
            configListAdapter =
                ConfigMenuListAdapter(this@ConfigurationMenuFragment)
            adapter = configListAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<RecyclerView>(R.id.configuration_menu_recyclerView).adapter = null
    }

    override fun onItemSelected(position: Int, item: ConfigFlow) {
        // Clears the current option, then looks for every flow in every group whose label equals
        // the selected item's label. Each match is stored with setFlows and all of its options are
        // added by id, so with duplicate labels the last match's flow is kept while the options of
        // all matches are added.
        viewModel.setConfigOption(null)
        val configMenuObject = viewModel.getConfigMenuObject()
        configMenuObject?.configData?.configGroups?.forEach { item_group ->
            item_group.flow.forEach { flows ->
                if (item.label == flows.label) {
                    viewModel.setFlows(flows)
                    flows.config_options.forEach { opt ->
                        viewModel.addConfigOption(opt.id, opt)
                    }
                }
            }
        }
        // The LED item is recognised only by comparing its label with a string resource; every
        // other item opens the config graph with CHILD_VALUE set to INITIAL_VALUE.
        if (item.label == getString(R.string.cfg_main_config_led_btn_title)) {
            findNavController().navigate(R.id.action_configurationMenuFragment_to_ledBrightnessFragment)
        } else {
            val bundle = bundleOf(CHILD_VALUE to INITIAL_VALUE)
            findNavController().navigate(
                R.id.action_configurationMenuFragment_to_nav_graph_config,
                bundle
            )
        }
    }
}
