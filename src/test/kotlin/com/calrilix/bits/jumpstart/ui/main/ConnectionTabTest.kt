/*
 * Drives the connection tab end to end under Robolectric as a signed-in user. Each test wraps its
 * body in Host.withCharger for a live or next charger, signs in, then taps, answers dialogs and
 * waits through the MainScreen helpers. Assertions cover the rows shown by the settings and
 * dashboard lists, the stored preferences and database nodes, and the disconnect and
 * lost-connection dialogs. They also cover moving to the reconnect screen and back, and how many
 * coroutines each screen keeps running. The dialog texts must equal one of the shown dialog's
 * texts, because dialog() finds a dialog by its text.
 */
package com.calrilix.bits.jumpstart.ui.main

import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.main.MainScreen.answer
import com.calrilix.bits.jumpstart.ui.main.MainScreen.awaitRows
import com.calrilix.bits.jumpstart.ui.main.MainScreen.back
import com.calrilix.bits.jumpstart.ui.main.MainScreen.click
import com.calrilix.bits.jumpstart.ui.main.MainScreen.dialog
import com.calrilix.bits.jumpstart.ui.main.MainScreen.fragment
import com.calrilix.bits.jumpstart.ui.main.MainScreen.node
import com.calrilix.bits.jumpstart.ui.main.MainScreen.recreate
import com.calrilix.bits.jumpstart.ui.main.MainScreen.screen
import com.calrilix.bits.jumpstart.ui.main.connection.BaseConnectionFragment
import com.calrilix.bits.jumpstart.ui.main.connection.state.ConnectionStateEvent
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.job

/** The connection tab as a signed-in user runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ConnectionTabTest {
    private val disconnectQuestion = "Do you want to disconnect from the charger?"
    private val lostQuestion = "The connection to the charger was lost. Reconnect now?"
    /**
     * Sign-in shows this notice for a next charger but not for a live one, as the first two tests
     * assert.
     */
    private val stayClose = "Stay close to the charger. Closing the app disconnects the phone from the charger."
    /**
     * This is a getter, so each access builds a new reference to the "charger" node of the default
     * database instance.
     */
    private val chargers get() = FirebaseDatabase.getInstance().reference.child("charger")
    /**
     * Lists the network callbacks currently registered with the shadowed ConnectivityManager. An
     * empty list after disconnecting shows that the app unregistered every callback it held.
     */
    private val callbacks get() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).networkCallbacks

    /** The charger network drops and the next poll shows the lost-connection dialog (904). */
    private fun loseCharger() {
        Host.loseWifi()
        // Retries for up to 20 s, advancing 100 ms per attempt so the app's polling can notice the
        // drop and show the dialog. The assert fails if the dialog never appears.
        assertTrue(Host.waitFor(20_000) { Host.idleFor(100); dialog(lostQuestion) != null })
    }

    /** The collectors and poll loops [screen] runs, its own and its view's. */
    private fun loops(screen: Fragment) =
        listOf(screen.lifecycleScope, screen.viewLifecycleOwner.lifecycleScope).sumOf { it.coroutineContext.job.children.count() }

    @Test
    fun liveHomeAndDashboardShowTheChargerAndMarkANewOne() = Host.withCharger("live") {
        // Deleting the serial's node first makes the charger unknown, so sign-in has to treat it
        // as new. It then sets INITIAL_FLOW and writes the config back under config/MAIN.
        chargers.updateChildren(mapOf("LIVE-000123" to null))
        val main = Host.signIn()
        assertNull(dialog(stayClose))
        // The rows must match in this exact order. awaitRows keeps retrying until they do, then
        // asserts once more.
        awaitRows(main, R.id.recyclerview_settings,
            listOf("Serial number=LIVE-000123", "Maximum current=16", "Charging mode=Standard", "State=Idle ready"))
        // The progress bar must be hidden once the rows have loaded.
        assertEquals(View.GONE, main.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals("LIVE-000123", Host.prefs.getString(PreferenceKeys.SERIALNUMBER_CHARGER, null))
        assertTrue(Host.prefs.getBoolean(PreferenceKeys.INITIAL_FLOW, false))
        // The node holds the string "16", not a number.
        assertEquals("16", node("charger/LIVE-000123/config/MAIN/MaxCurrent_custom"))
        // Casting the current screen exposes its view model, so the connection status can be
        // requested directly instead of through the UI.
        val connection = (fragment(main) as BaseConnectionFragment).viewModel
        connection.setStateEvent(ConnectionStateEvent.GetConnectionStatusEvent(main))
        // The safe calls make a view state that is not yet set count as not connected, so the wait
        // keeps polling instead of failing.
        assertTrue(Host.waitFor { connection.viewState.value?.reconnectStatusFields?.wifiStatus == true })

        click(main, R.id.button_dashboard)
        awaitRows(main, R.id.recyclerview_dashboard, listOf("Temperature=35.0", "State=Idle ready"))
    }

    @Test
    fun nextHomeAndDashboardShowTheChargerAndAKnownOneIsNotNew() = Host.withCharger("next") {
        // Marking the serial as known with isClientUpdate false lets the test check that sign-in
        // flips the flag to true and does not start the initial flow.
        chargers.updateChildren(mapOf("NEXT-000456/isClientUpdate" to false))
        val main = Host.signIn()
        assertNotNull(dialog(stayClose))
        awaitRows(main, R.id.recyclerview_settings, listOf("Charge point ID=NEXT-000456", "Maximum current=16"))
        assertEquals("NEXT-000456", Host.prefs.getString(PreferenceKeys.SERIALNUMBER_CHARGER, null))
        assertFalse(Host.prefs.getBoolean(PreferenceKeys.INITIAL_FLOW, false))
        assertEquals(true, node("charger/NEXT-000456/isClientUpdate"))

        click(main, R.id.button_dashboard)
        awaitRows(main, R.id.recyclerview_dashboard, listOf("Charging mode=eco"))
    }

    @Test
    fun disconnectAsksFirstThenDropsTheWifiAndReturnsToSignIn() = Host.withCharger("live") {
        val main = Host.signIn()
        click(main, R.id.button_disconnect)
        // Answering no to the disconnect question starts nothing and leaves the activity running.
        answer(disconnectQuestion, yes = false)
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)

        // Declining the reconnect offers disconnecting (905), which drops the Wi-Fi but stays.
        loseCharger()
        answer(lostQuestion, yes = false)
        answer(disconnectQuestion, yes = true)
        // No callbacks remain, so the Wi-Fi was dropped. Still, no activity starts, and the home
        // screen stays shown.
        assertTrue(callbacks.isEmpty())
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("ConnectionStatusFragment", screen(main))

        // The same yes from the home button opens AuthActivity and finishes the main activity,
        // unlike the path through the lost-connection dialog.
        click(main, R.id.button_disconnect)
        answer(disconnectQuestion, yes = true)
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun disconnectQuestionSurvivesRotationAndStillAnswers() = Host.withCharger("live") {
        val main = Host.signIn()
        click(main, R.id.button_disconnect)
        // The dialog opened before recreation is answered after it. The new activity instance, not
        // the old one, must start AuthActivity.
        val again = recreate(main)
        answer(disconnectQuestion, yes = true)
        assertEquals(AuthActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun dashboardAndHomeComingBackRunOneCollectorAndOnePollLoopEach() = Host.withCharger("live") {
        val main = Host.signIn()
        click(main, R.id.button_dashboard)
        loseCharger()
        answer(lostQuestion, yes = true)
        assertEquals("ReconnectFragment", screen(main))
        back(main)
        assertEquals("DashBoardFragment", screen(main))
        // The count is 2 for the dashboard and 2 again for home once each is shown again.
        assertEquals(2, loops(fragment(main)!!))
        back(main)
        assertEquals("ConnectionStatusFragment", screen(main))
        assertEquals(2, loops(fragment(main)!!))
    }

    @Test
    fun lostConnectionReconnectsToTheStoredWifiAndReturnsHome() = Host.withCharger("next") {
        val main = Host.signIn()
        awaitRows(main, R.id.recyclerview_settings, listOf("Charge point ID=NEXT-000456", "Maximum current=16"))
        loseCharger()
        answer(lostQuestion, yes = true)
        assertEquals("ReconnectFragment", screen(main))

        // Joining another network leaves the reconnect screen in place. Only the reconnect button
        // followed by joining Charger-AP brings back the home screen.
        Host.joinWifi("Other-AP")
        assertEquals("ReconnectFragment", screen(main))
        click(main, R.id.btn_reconnect)
        Host.joinWifi("Charger-AP")
        Host.idleFor(500)
        assertEquals("ConnectionStatusFragment", screen(main))
        // After reconnecting, the home list loads the next charger's rows again.
        awaitRows(main, R.id.recyclerview_settings, listOf("Charge point ID=NEXT-000456", "Maximum current=16"))
    }

    @Test
    fun wifiSwitchedOffOpensTheWifiPanelAndTheReconnectScreenCanDisconnect() = Host.withCharger("live") {
        val main = Host.signIn()
        // Turning Wi-Fi off before the loss means that answering yes also opens the system Wi-Fi
        // panel, started for a result with request code 100.
        Host.setWifiEnabled(false)
        loseCharger()
        answer(lostQuestion, yes = true)
        assertEquals("ReconnectFragment", screen(main))
        val panel = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.Panel.ACTION_WIFI, panel.intent.action)
        assertEquals(100, panel.requestCode)

        // The reconnect screen's disconnect button asks this question instead of the plain
        // disconnect question.
        val cannotReach = "The charger cannot be reached. Disconnect and return to the start?"
        click(main, R.id.button_disconnect)
        // Answering no keeps the reconnect screen; answering yes goes back to sign-in and finishes
        // the activity.
        answer(cannotReach, yes = false)
        assertEquals("ReconnectFragment", screen(main))
        click(main, R.id.button_disconnect)
        answer(cannotReach, yes = true)
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }
}
