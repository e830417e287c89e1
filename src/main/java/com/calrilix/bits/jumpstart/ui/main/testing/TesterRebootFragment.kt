package com.calrilix.bits.jumpstart.ui.main.testing

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.testerFlow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TesterRebootFragment : Hilt_TesterRebootFragment(R.layout.fragment_tester_reboot) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get and send the map of tester parameters
        getTesterParametersList()

        requireView().findViewById<Button>(R.id.back_to_overview).setOnClickListener {
            findNavController().navigate(R.id.action_global_testingMenuFragment)
        }
    }

    fun getTesterParametersList() {
        val testerParametersLists = viewModel.getTesterOptionsMap()
        // testerId is null when testerFlow is null, and it is passed on as null.
        var testerId = viewModel.testerFlow?.id
        viewModel.insertPostTesterParametersToFirebase(testerId, testerParametersLists)

    }
}
