/*
 * Shows a menu of tester flows in a list and, when one is picked, loads that flow and its options
 * into the view model before opening the question screen. On view creation it clears the view
 * model's cache and persistence, builds the list adapter, then observes view state. Each resume
 * sends GetTesterMenuObjectsListEvent to request the menu again. Each state update fills the
 * title, description and list from testerField.testerMenuObject, localized with the app's default
 * language code.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.testing.TesterMenuFlow
import com.calrilix.bits.jumpstart.ui.main.testing.adapter.TesterMenuListAdapter
import com.calrilix.bits.jumpstart.ui.main.testing.state.TestingChargerStateEvent
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.testerMenuObject
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.setTesterFlow
import com.calrilix.bits.jumpstart.util.Constants.Companion.CHILD_VALUE
import com.calrilix.bits.jumpstart.util.Constants.Companion.TEST_INITIAL_VALUE
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestingMenuFragment : Hilt_TestingMenuFragment(R.layout.fragment_testing_menu),
  TesterMenuListAdapter.Interaction {

  /**
   * Set in initRecyclerView and read by the view-state observer, so initRecyclerView runs before
   * subscribeObservers; reading it earlier throws.
   */
  private lateinit var testerMenuListAdapter: TesterMenuListAdapter;

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.clearCacheAndPersistence()

    initRecyclerView();
    subscribeObservers();
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back from the question screen requests the menu again.
    getTests();
  }

  fun getTests() {
    viewModel.setStateEvent(TestingChargerStateEvent.GetTesterMenuObjectsListEvent(requireActivity()))
  }

  fun subscribeObservers() {
    viewModel.viewState.observe(viewLifecycleOwner) {
        viewState ->

      val testerMenuTitle: String? = viewState.testerField.testerMenuObject?.testerData?.getLocalizationLabel(
          viewState.testerField.testerMenuObject?.testerData, requireContext().getString(R.string.app_default_lang_code)
      )

      // When the menu object or its data is null the label is null, and the title shows no text.
      requireView().findViewById<TextView>(R.id.title_tester_menu_tv).text = testerMenuTitle


      val testerMenuDescription: String? = viewState.testerField.testerMenuObject?.testerData?.getLocalizationDescription(
        viewState.testerField.testerMenuObject?.testerData, requireContext().getString(R.string.app_default_lang_code)
      )

      requireView().findViewById<TextView>(R.id.description_tester_menu_tv).text = testerMenuDescription

      testerMenuListAdapter.apply {
        // A null menu object or flow list is submitted as an empty list; wrapping in a new
        // ArrayList hands the adapter its own list instance.
        submitList(
          ArrayList( viewState.testerField.testerMenuObject?.listTesterFlow ?: listOf() )
        )
      }

    }
  }

  fun initRecyclerView() {
    requireView().findViewById<RecyclerView>(R.id.tester_menu_recyclerview).apply {
      layoutManager = LinearLayoutManager(this@TestingMenuFragment.context)
      testerMenuListAdapter = TesterMenuListAdapter(this@TestingMenuFragment)
      adapter = testerMenuListAdapter
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter holds this fragment as its Interaction listener, so detaching it drops that
    // reference from the RecyclerView.
    requireView().findViewById<RecyclerView>(R.id.tester_menu_recyclerview).adapter = null

  }

  /**
   * Finds flows by label, not by identity, across every group; each flow whose label equals
   * item.label becomes the tester flow and has all its options added by id. childValue ends as the
   * id of the last matching option whose initial equals TEST_INITIAL_VALUE, or stays empty if none
   * match; with two same-labelled flows, the later one wins.
   */
  override fun onItemSelected(position: Int, item: TesterMenuFlow) {
    var childValue = ""
    viewModel.testerMenuObject?.testerData?.testerGroups?.forEach { testerGroups ->
      testerGroups.flow.forEach { flow ->
        if (item.label == flow.label) {
          viewModel.setTesterFlow(flow)
          flow.testerOptions.forEach {
            viewModel.addTesterOption(it.id, it)
            if (it.initial == TEST_INITIAL_VALUE) {
              childValue = it.id
            }
          }
        }
      }
    }

    // The question screen receives the chosen starting option id under CHILD_VALUE.
    val bundle = bundleOf(CHILD_VALUE to childValue)
    viewModel.setBackPressed(false)
    findNavController().navigate(R.id.action_testingMenuFragment_to_testingQuestionFragment, bundle)
  }
}
