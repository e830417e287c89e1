/*
 * With nothing stored, the cache call's Success result carries null, so CacheResponseHandler
 * returns its no-data error instead of calling handleSuccess. The test checks that error's message
 * and component type, and that the view model holds no link.
 */
package com.calrilix.bits.jumpstart.repository

import androidx.lifecycle.ViewModelProvider
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.main.common.mainstate.MainStateEvent
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.getDeeplinkParameters
import com.calrilix.bits.jumpstart.util.SuccessHandling
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Without a stored service-app link, MainRepositoryImpl (safeCacheCall + CacheResponseHandler) gives MainViewModel
 * no link and an error that is not shown. (A stored link read back: TestingJobsTest.j26.)
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {
    @Test
    fun noStoredLinkGivesNoLinkAndAnUnshownError() {
        val plain = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // The view model comes from a plain AuthActivity's ViewModelProvider, so it lives in that
        // activity's store.
        val empty = ViewModelProvider(plain)[MainViewModel::class.java]
        empty.setStateEvent(MainStateEvent.GetDeeplinkParameters(plain))
        // Both conditions matter. The message may be set while the job is still active, and
        // waiting on it alone could assert too early.
        assertTrue(Host.waitFor { empty.stateMessage.value != null && !empty.areAnyJobsActive() })
        assertEquals(SuccessHandling.RESPONSE_CHECK_ROOM_QUERY, empty.stateMessage.value!!.response.message)
        // None rather than Dialog separates this no-data result from the GenericError branch,
        // which builds a Dialog response.
        assertTrue(empty.stateMessage.value!!.response.uiComponentType is UIComponentType.None)
        assertNull(empty.getDeeplinkParameters())
    }
}
