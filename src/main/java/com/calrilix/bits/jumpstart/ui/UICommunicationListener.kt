/*
 * Lets screens ask their host activity to show or hide a progress bar and to present a response.
 */
package com.calrilix.bits.jumpstart.ui

import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateMessageCallback

interface UICommunicationListener {

    fun displayProgressBar(isLoading: Boolean)

    fun onResponseReceived(response: Response, stateMessageCallback: StateMessageCallback)
}
