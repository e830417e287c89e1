/*
 * Serves as the base for fragments of the connection navigation graph and forwards
 * ConnectionViewModel state messages to the host activity. onAttach takes the listener from the
 * host context, and onViewCreated then opens the view model's channel and observes stateMessage
 * for the life of the view. Each non-null message goes to the listener together with a callback
 * that clears it from the view model once it has been handled.
 */
package com.calrilix.bits.jumpstart.ui.main.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.UICommunicationListener
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel
import com.calrilix.bits.jumpstart.ui.main.connection.viewmodel.ConnectionViewModel
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_CONNECTION
import com.calrilix.bits.jumpstart.util.state.StateMessageCallback
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import javax.inject.Inject

abstract class BaseConnectionFragment(
    @LayoutRes layout: Int
): Fragment(layout) {

    @Inject
    lateinit var chargerConnectionManager: ChargerConnectionManager

    /**
     * This is assigned in onAttach; if the host does not implement the interface, the failure is
     * only logged, the property stays uninitialized, and reading it when a message arrives throws.
     */
    lateinit var uiCommunicationListener: UICommunicationListener

    /**
     * Scoping to nav_graph_connection means that every fragment in that graph shares one
     * ConnectionViewModel.
     */
    val viewModel: ConnectionViewModel by navGraphViewModels(R.id.nav_graph_connection) { defaultViewModelProviderFactory }
    val mainViewModel: MainViewModel by viewModels() //also create new viewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChannel()
        subscribeObservers()
    }

    private fun subscribeObservers(){
        // Using viewLifecycleOwner removes this observer when the view is destroyed, so it is
        // registered again on the next onViewCreated.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer {
                stateMessage -> //ingat bahwa ini observe, adalah sifat, ketika ada perubahan maka akan masuk ke dalam sini to handle stateMessage
            if (stateMessage != null){
                uiCommunicationListener.onResponseReceived(
                    response = stateMessage.response, //to get it as a property
                    stateMessageCallback = object : StateMessageCallback{
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })
    }

    private fun setupChannel() = viewModel.setupChannel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try{
            uiCommunicationListener = context as UICommunicationListener
        }
        catch (e: ClassCastException){
            Log.e(TAG_CONNECTION, "$context must implement UICommunicationListener")
        }
    }

}
