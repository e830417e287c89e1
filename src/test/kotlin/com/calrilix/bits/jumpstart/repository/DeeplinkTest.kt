package com.calrilix.bits.jumpstart.repository

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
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
 * The service app's link is stored in Room by AuthActivity and read back through MainRepositoryImpl
 * (safeCacheCall + CacheResponseHandler) into MainViewModel's state.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {
    @Test
    fun storedLinkIsReadBackAndNoLinkGivesAnUnshownError() {
        val plain = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val empty = ViewModelProvider(plain)[MainViewModel::class.java]
        empty.setStateEvent(MainStateEvent.GetDeeplinkParameters(plain))
        assertTrue(Host.waitFor { empty.stateMessage.value != null && !empty.areAnyJobsActive() })
        assertEquals(SuccessHandling.RESPONSE_CHECK_ROOM_QUERY, empty.stateMessage.value!!.response.message)
        assertTrue(empty.stateMessage.value!!.response.uiComponentType is UIComponentType.None)
        assertNull(empty.getDeeplinkParameters())

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jumpstart://deeplink?productNumber=P-77&serialNumber=S-123"))
        val linked = Robolectric.buildActivity(AuthActivity::class.java, link).setup().get()
        val vm = ViewModelProvider(linked)[MainViewModel::class.java]
        // The link is stored in the background: read until it is there.
        assertTrue(Host.waitFor {
            if (!vm.areAnyJobsActive()) vm.setStateEvent(MainStateEvent.GetDeeplinkParameters(linked))
            vm.getDeeplinkParameters() == Deeplink("P-77", "S-123")
        })
    }
}
