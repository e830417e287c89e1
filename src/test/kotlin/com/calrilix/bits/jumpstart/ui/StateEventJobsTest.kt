package com.calrilix.bits.jumpstart.ui

import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.auth.state.AuthStateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.charger.ChargerStandIn

/** BaseViewModel's rules, through the app's AuthViewModel from the Hilt graph: one job per kind of event. */
@RunWith(RobolectricTestRunner::class)
class StateEventJobsTest {
    @Test
    fun jobsAreKeyedByEventKindAndReportToStateAndMessage() = Host.withCharger("live") {
        // Only created, not started: the activity's observers (dialogs, hand-over) stay inactive.
        val activity = Robolectric.buildActivity(AuthActivity::class.java).create().get()
        val vm = activity.viewModel
        fun login(password: String) = vm.setStateEvent(AuthStateEvent.ChargerLoginAttemptEvent(activity, password))

        login(ChargerStandIn.PASSWORD)
        assertTrue(vm.areAnyJobsActive())
        assertEquals(1, vm.numActiveJobs.value)
        login("") // same kind while the login runs: dropped (it would fail at once)
        assertNull(vm.stateMessage.value)
        vm.setStateEvent(AuthStateEvent.CheckFirstTimeUse(activity)) // another kind runs
        assertEquals("Invalid state event", vm.stateMessage.value?.response?.message)
        vm.clearStateMessage()

        assertTrue(Host.waitFor { vm.viewState.value?.loggedIn == true && !vm.areAnyJobsActive() })
        assertNull(vm.stateMessage.value)
        assertEquals(0, vm.numActiveJobs.value)

        login(ChargerStandIn.PASSWORD)
        vm.cancelActiveJobs()
        assertFalse(vm.areAnyJobsActive())
        assertEquals(0, vm.numActiveJobs.value)
        login("") // the cancelled job no longer holds its kind: this one runs, its error reaches the message
        val response = vm.stateMessage.value!!.response
        assertEquals(activity.getString(R.string.ob_auth_tf_placeholder_password), response.message)
        assertTrue(response.uiComponentType is UIComponentType.Dialog)
    }
}
