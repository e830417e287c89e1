/*
 * Runs the Testing tab's flows end to end under Robolectric against a "live" or "next" charger,
 * driving MainActivity's views through the Host and MainScreen helpers. testing signs in, opens
 * the tab and waits until the menu shows "Installation check" before it runs a test body. The
 * helpers read state back from the app: question takes the childValue argument of the current
 * navigation entry as the question id, and answers reads the view model's kept tester options. The
 * tests cover the menu, each control type, a required Check, back, the upload at the end, the
 * deep-link disconnect and the connection and failure dialogs.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.main.MainActivity
import com.calrilix.bits.jumpstart.ui.main.MainScreen
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.testerMenuObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.charger.ChargerStandIn

/** The testing tab's jobs as a user runs them, with the bundled tester question files. */
@RunWith(RobolectricTestRunner::class)
class TestingJobsTest {
    /** Signs in to a [kind] charger stand-in and opens the Testing tab. */
    private fun testing(kind: String, block: (MainActivity, ChargerStandIn) -> Unit) = Host.withCharger(kind) { charger ->
        val main = Host.signIn()
        MainScreen.tab(main, R.id.nav_graph_testing)
        // waitFor returns whether the condition came true, so a menu that never loads fails here,
        // before the block runs.
        assertTrue(Host.waitFor { "Installation check" in Host.texts(main.window.decorView) })
        block(main, charger)
    }

    private fun texts(main: MainActivity, id: Int) = Host.texts(main.findViewById(id))
    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** The question on screen: its id (the childValue it was opened with). */
    private fun question(main: MainActivity) = (MainScreen.host(main) as NavHostFragment).navController
        .currentBackStackEntry?.arguments?.getString("childValue")

    /** The answers the flow has kept so far, by question id. */
    private fun answers(main: MainActivity) = viewModel(main).getTesterOptionsMap().mapValues { it.value.value }

    /**
     * The cast holds only while a question screen of a flow is shown, so viewModel and answers are
     * read there and not on the menu or end screen.
     */
    private fun viewModel(main: MainActivity) = (MainScreen.fragment(main) as BaseTestingChargerFragment).viewModel

    private fun openFlow(main: MainActivity, label: String) {
        val rows = main.findViewById<RecyclerView>(R.id.tester_menu_recyclerview)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { Host.texts(it) == listOf(label) }.performClick()
        // Half a second lets the navigation to the flow's first question and its text finish.
        Host.idleFor(500)
    }

    /** Taps Check and waits for the charger's value. */
    private fun check(main: MainActivity, value: String) {
        MainScreen.click(main, R.id.validation_btn)
        // The wait's result is dropped; if the charger never answers, the assertion after it
        // reports the value actually shown.
        Host.waitFor { text(main, R.id.value_validation_tv) == value }
        assertEquals(value, text(main, R.id.value_validation_tv))
    }

    @Test
    fun j23_menuListsTheFlowsAndAFlowOpensItsInitialQuestion() = testing("live") { main, _ ->
        assertEquals("Installation test", text(main, R.id.title_tester_menu_tv))
        assertEquals("Check the installation step by step", text(main, R.id.description_tester_menu_tv))
        assertEquals(listOf("Checks", "Installation check", "Live values check"), texts(main, R.id.tester_menu_recyclerview))
        openFlow(main, "Live values check")
        assertEquals("tv_1", question(main))
        assertEquals("Temperature is 35", text(main, R.id.tester_question_textview))
    }

    @Test
    fun j24_eachControlTakesInput_validatorShowsTheChargerValue_backDropsTheAnswer() = testing("live") { main, _ ->
        openFlow(main, "Installation check")
        assertEquals("Look at the charger", text(main, R.id.tester_question_textview))
        MainScreen.click(main, R.id.tester_next_button)
        assertEquals("t_current", question(main))
        assertEquals("16", text(main, R.id.current_limit_dynamic))
        listOf(R.id.add_image_button_dynamic, R.id.add_image_button_dynamic, R.id.substract_image_button_dynamic).forEach { MainScreen.click(main, it) }
        // Worked: the current control starts at 16, and add, add, subtract gives 17.
        assertEquals("17", text(main, R.id.current_limit_dynamic))
        MainScreen.click(main, R.id.tester_next_button)
        val picker = main.findViewById<NumberPicker>(R.id.question_text_picker)
        assertEquals(listOf("1 phase", "3 phases"), picker.displayedValues.toList())
        picker.value = 1
        // setValue on a NumberPicker does not call its listener, so the test calls it; index 1 is
        // "3 phases" and is kept as "3".
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, 1)
        MainScreen.click(main, R.id.tester_next_button)
        assertEquals("Remarks", text(main, R.id.tester_question_textview))
        main.findViewById<TextView>(R.id.question_edittext).text = "all fine"
        MainScreen.click(main, R.id.tester_next_button)
        // A required check: Next stays greyed until Check is tapped; the settings scheme reads the serial.
        assertEquals("t_serial", question(main))
        // Before Check the Next button is GONE, not only disabled; it turns VISIBLE once the
        // charger's value is shown.
        assertEquals(View.GONE, main.findViewById<View>(R.id.tester_next_button).visibility)
        check(main, "LIVE-000123")
        assertEquals("Serial number read", text(main, R.id.response_validation_tv))
        assertNotNull(viewModel(main).testerMenuObject)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tester_next_button).visibility)
        // t_image, which took no input, is kept as "seen", and the checked serial is not among the
        // answers.
        assertEquals(mapOf("t_image" to "seen", "t_current" to "17", "t_phases" to "3", "t_note" to "all fine"), answers(main))

        MainScreen.click(main, R.id.tester_back_button)
        assertEquals("t_note", question(main))
        MainScreen.click(main, R.id.tester_back_button)
        assertEquals("t_phases", question(main))
        assertEquals(1, main.findViewById<NumberPicker>(R.id.question_text_picker).value)
        // After two backs, the answer of t_note, the question backed out of, is gone, while
        // t_phases keeps "3" and its picker returns to index 1.
        assertEquals(mapOf("t_image" to "seen", "t_current" to "17", "t_phases" to "3"), answers(main))
    }

    @Test
    fun j25_endScreenUploadsTheAnswersUnderTheSerialAndReturnsToTheMenu() = testing("next") { main, _ ->
        openFlow(main, "Installation check")
        MainScreen.click(main, R.id.tester_next_button)
        // One add takes the current from 16 to 17; the three Nexts leave phases at its first
        // option "1" and the note empty, as the upload shows.
        MainScreen.click(main, R.id.add_image_button_dynamic)
        repeat(3) { MainScreen.click(main, R.id.tester_next_button) }
        check(main, "eco")
        assertEquals("Mode is eco", text(main, R.id.response_validation_tv))
        MainScreen.click(main, R.id.tester_next_button)
        assertEquals("TesterRebootFragment", MainScreen.screen(main))
        val uploaded = mapOf("ntflow_install" to mapOf(
            "nt_image" to "seen", "measured_current" to "17", "phases" to "1", "note" to "", "charge-mode" to "eco"))
        // The upload finishes after the end screen opens, so the node is awaited; the answers sit
        // under the flow id "ntflow_install", with the check's value under its field key
        // "charge-mode".
        Host.waitFor { MainScreen.node("charger/NEXT-000456/tester") == uploaded }
        assertEquals(uploaded, MainScreen.node("charger/NEXT-000456/tester"))
        MainScreen.click(main, R.id.back_to_overview)
        assertEquals("TestingMenuFragment", MainScreen.screen(main))
        // The next charger lists "Settings check" where the live one lists "Live values check", so
        // the menu follows the charger kind.
        val menu = listOf("Checks", "Installation check", "Settings check")
        Host.waitFor { texts(main, R.id.tester_menu_recyclerview) == menu }
        assertEquals(menu, texts(main, R.id.tester_menu_recyclerview))
    }

    @Test
    fun j26_disconnectOnTheStatusScreenHandsBackToTheServiceApp() {
        val charger = Host.startCharger("live")
        // The QR text, in "<SSID>;<hotspot password>;<charger password>" form, must be set before
        // the scanner screen opens.
        System.setProperty("jumpstart.camera.qr", "Charger-AP;hotspot-pass;${ChargerStandIn.PASSWORD}")
        try {
            // productNumber and serialNumber come back as part_number and serial_number on the
            // link that is opened at disconnect.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("jumpstart://deeplink?productNumber=P-77&serialNumber=S-123"))
            val auth = Robolectric.buildActivity(AuthActivity::class.java, link).setup().get()
            (auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host_container) as NavHostFragment)
                .navController.navigate(R.id.barcodeScanFragment)
            Host.idle()
            Host.joinWifi("Charger-AP")
            // After the join, the sign-in screen is expected to start the next activity, which is
            // then built as MainActivity.
            assertTrue(Host.waitFor { shadowOf(auth).peekNextStartedActivity() != null })
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
            Host.idleFor(1000)
            MainScreen.click(main, R.id.button_disconnect)
            MainScreen.answer(main.getString(R.string.home_alert_disconnect_message), yes = true)
            // Started, oldest first: the service app's link once, then the sign-in screen.
            val (opened, signIn) = generateSequence { shadowOf(main).nextStartedActivity }.toList().reversed().also { assertEquals(2, it.size) }
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("vendorapp://main.example", opened.dataString)
            assertEquals("S-123", opened.getStringExtra("serial_number"))
            assertEquals("P-77", opened.getStringExtra("part_number"))
            assertEquals(AuthActivity::class.java.name, signIn.component?.className)
            assertTrue(main.isFinishing)
        } finally {
            // Cleared in finally, as the charger is stopped there too, so a failed assertion
            // leaves neither to the next test.
            System.clearProperty("jumpstart.camera.qr")
            charger.stop()
        }
    }

    @Test
    fun j27_testingDialogs_lostConnection904_failedCheckMessage_disconnect902() = testing("live") { main, charger ->
        openFlow(main, "Live values check")
        Host.loseWifi()
        val lost = main.getString(R.string.reconnect_wifi_connection_fragment)
        MainScreen.click(main, R.id.validation_btn)
        // Title 0 shows no title: the dialog reads only its message and buttons.
        assertEquals(listOf(lost, main.getString(R.string.text_yes), main.getString(R.string.text_no)),
            Host.texts(MainScreen.dialog(lost)!!.window!!.decorView))
        // No keeps the question on screen, while yes, below, opens the reconnect screen.
        MainScreen.answer(lost, yes = false)
        assertEquals("tv_1", question(main))
        MainScreen.click(main, R.id.validation_btn)
        MainScreen.answer(lost, yes = true)
        assertEquals("ReconnectTesterFragment", MainScreen.screen(main))
        // The reconnect screen rejoins the stored SSID and returns to the question.
        Host.joinWifi("Charger-AP")
        assertEquals("tv_1", question(main))

        charger.stop()
        MainScreen.click(main, R.id.validation_btn)
        val error = "Error getting validation."
        // The stopped charger's failure dialog is given up to 20 s to appear, and is matched by
        // the start of its text.
        assertTrue(Host.waitFor(20_000) { ShadowDialog.getShownDialogs().any { it.isShowing && Host.texts(it.window!!.decorView).any { t -> t.startsWith(error) } } })
        val failed = ShadowDialog.getShownDialogs().last { it.isShowing }
        val vm = viewModel(main)
        assertTrue(vm.stateMessage.value!!.response.message!!.startsWith(error))
        // Pressing the positive button closes the dialog and clears the view model's stateMessage,
        // both checked below.
        failed.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        Host.idle()
        assertFalse(failed.isShowing)
        assertNull(vm.stateMessage.value)

        Host.loseWifi()
        MainScreen.click(main, R.id.validation_btn)
        MainScreen.answer(lost, yes = true)
        MainScreen.click(main, R.id.button_disconnect)
        val disconnect = main.getString(R.string.disconnect_from_reconnect_failure)
        // Unlike the lost-connection dialog, this one shows a title ahead of its message.
        assertEquals(listOf(main.getString(R.string.home_button_disconnect_title), disconnect, main.getString(R.string.text_yes), main.getString(R.string.text_no)),
            Host.texts(MainScreen.dialog(disconnect)!!.window!!.decorView))
        MainScreen.answer(disconnect, yes = true)
        // Yes starts the sign-in screen and finishes MainActivity.
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }
}
