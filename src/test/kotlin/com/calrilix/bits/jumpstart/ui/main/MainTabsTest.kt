/*
 * Checks the bottom navigation's separate back stacks on a live charger. The connection tab starts
 * selected, and a screen opened in one tab is still there after visiting another tab. Selecting
 * the current tab again returns it to its start screen, and the selected tab survives activity
 * recreation. After recreation, pressing back leaves the testing tab for the connection tab
 * instead of finishing the activity. Every tap and back goes through MainScreen helpers, which
 * wait 500 ms through Host.idleFor before the next assert.
 */
package com.calrilix.bits.jumpstart.ui.main

import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.fragments.main.config.ConfigNavHostFragment
import com.calrilix.bits.jumpstart.fragments.main.connection.ConnectionNavHostFragment
import com.calrilix.bits.jumpstart.fragments.main.testing.TestingNavHostFragment
import com.calrilix.bits.jumpstart.ui.main.MainScreen.back
import com.calrilix.bits.jumpstart.ui.main.MainScreen.click
import com.calrilix.bits.jumpstart.ui.main.MainScreen.host
import com.calrilix.bits.jumpstart.ui.main.MainScreen.recreate
import com.calrilix.bits.jumpstart.ui.main.MainScreen.screen
import com.calrilix.bits.jumpstart.ui.main.MainScreen.selected
import com.calrilix.bits.jumpstart.ui.main.MainScreen.tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The three tabs, each with its own screens; reselecting returns to the top; the history survives recreation. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun eachTabKeepsItsScreensAndTheHistorySurvivesRecreation() = Host.withCharger("live") {
        val main = Host.signIn()
        assertEquals(R.id.nav_graph_connection, selected(main))
        // Opening the dashboard here gives the connection tab a second screen, to check that the
        // tab keeps it.
        click(main, R.id.button_dashboard)
        tab(main, R.id.nav_graph_config)
        assertTrue(host(main) is ConfigNavHostFragment)
        // Coming back to the connection tab shows the dashboard again, so the tab kept its stack
        // while the config tab was shown.
        tab(main, R.id.nav_graph_connection)
        assertEquals("DashBoardFragment", screen(main))
        // Selecting the already selected tab again pops its stack back to the start screen.
        tab(main, R.id.nav_graph_connection)
        assertEquals("ConnectionStatusFragment", screen(main))
        tab(main, R.id.nav_graph_testing)

        val again = recreate(main)
        assertEquals(R.id.nav_graph_testing, selected(again))
        assertTrue(host(again) is TestingNavHostFragment)
        // Back from the restored testing tab switches to the connection tab, which shows that the
        // tab history was kept across recreation.
        back(again)
        assertEquals(R.id.nav_graph_connection, selected(again))
        assertTrue(host(again) is ConnectionNavHostFragment)
    }
}
