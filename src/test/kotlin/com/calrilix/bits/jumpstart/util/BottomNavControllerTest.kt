/*
 * Checks the back order of MainActivity's bottom navigation with a live charger, building the
 * activity directly. The test visits config, testing and connection, opens the dashboard inside
 * connection, then presses back until the activity finishes.
 */
package com.calrilix.bits.jumpstart.util

import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.main.MainActivity
import com.calrilix.bits.jumpstart.ui.main.MainScreen.back
import com.calrilix.bits.jumpstart.ui.main.MainScreen.click
import com.calrilix.bits.jumpstart.ui.main.MainScreen.screen
import com.calrilix.bits.jumpstart.ui.main.MainScreen.selected
import com.calrilix.bits.jumpstart.ui.main.MainScreen.tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** BottomNavController's back: the inner screens first, then the tabs from the most recent, the start tab last, then close. */
@RunWith(RobolectricTestRunner::class)
class BottomNavControllerTest {
    @Test
    fun backWalksInnerScreensThenTheTabHistoryThenCloses() = Host.withCharger("live") {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.idle()
        tab(main, R.id.nav_graph_config)
        tab(main, R.id.nav_graph_testing)
        tab(main, R.id.nav_graph_connection)
        click(main, R.id.button_dashboard)
        back(main)
        assertEquals("ConnectionStatusFragment", screen(main))
        // Worked: the first back leaves the dashboard, then three backs select testing, config and
        // finally connection, the start tab, and only a fifth back finishes the activity.
        val seen = (1..3).map { back(main); selected(main) }
        assertEquals(listOf(R.id.nav_graph_testing, R.id.nav_graph_config, R.id.nav_graph_connection), seen)
        assertFalse(main.isFinishing)
        back(main)
        assertTrue(main.isFinishing)
    }
}
