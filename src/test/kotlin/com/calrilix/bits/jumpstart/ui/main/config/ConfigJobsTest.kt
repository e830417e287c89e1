/*
 * Runs the configuration tab's flows through ConfigTab against a live or next charger from
 * Host.withCharger. It checks what each step shows and which values end up stored for the charger.
 * The extension helpers build on each other: startInitialFlow moves from the tab's first screen
 * into the questions, and toInitialReboot accepts two default answers to reach the reboot screen.
 * Live-charger keys end in _custom or _hmi, and next-charger keys are hyphenated words. The
 * lost-connection tests go from a dialog to a reconnect screen, then back to the screen the user
 * left.
 */
package com.calrilix.bits.jumpstart.ui.main.config

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.main.config.fragments.BaseConfigFragment
import com.calrilix.bits.jumpstart.ui.main.config.service.BroadcastService
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The configuration tab's jobs (the reboot screen among them) as a user runs them against a charger stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConfigJobsTest {
    /**
     * Reads the current question's title, which the tests use to tell which question is shown.
     */
    private val ConfigTab.question get() = text(R.id.config_question_textview)

    /** Starts the initial flow from the screen that opened with the tab. */
    private fun ConfigTab.startInitialFlow() {
        waitScreen("InitialFlowFragment")
        click(R.id.initial_config_btn)
        waitScreen("InitialQuestionFragment")
    }

    /** Takes the initial flow's defaults through to its reboot screen. */
    private fun ConfigTab.toInitialReboot() {
        startInitialFlow()
        // The two next taps accept the defaults of the two initial questions, maximum current and
        // then charging mode.
        click(R.id.config_next_button)
        click(R.id.config_next_button)
        waitScreen("InitialRebootFragment")
    }

    @Test
    fun initialConfigurationOfLiveChargerWritesRebootsAndReconnects() = Host.withCharger("live") { charger ->
        val tab = ConfigTab.open(initial = true)
        tab.startInitialFlow()
        // These are the question screen's texts in order: title, hint and the current value 16.
        assertEquals(listOf("Maximum current", "Set the installation limit", "16"), tab.texts())
        // One tap on plus raises 16 to 17, and 17 is the value written later.
        tab.click(R.id.add_image_button_dynamic)
        tab.click(R.id.config_next_button)
        assertEquals("Charging mode", tab.question)
        // Picking option 1 is written as ChargeMode_custom "1".
        tab.pick(1)
        tab.click(R.id.config_next_button)
        tab.waitScreen("InitialRebootFragment")
        assertEquals("Initial Configuration is complete. Apply the settings and restart the charger.", tab.text(R.id.reboot_tv_one))

        tab.click(R.id.applyAndRebootBtn)
        assertEquals("Writing the settings to the charger", tab.text(R.id.reboot_tv_one))
        // The write runs in the background, so the test waits for the maximum current before
        // checking the other values.
        assertTrue(Host.waitFor { charger.value("MaxCurrent_custom") == "17" })
        assertEquals("1", charger.value("ChargeMode_custom"))
        // The default is true, so reading false proves the flag was actually stored as false.
        assertFalse(Host.prefs.getBoolean(PreferenceKeys.INITIAL_FLOW, true))

        // 90 s reboot time (the default: this flow has no menu data) and the initial configuration's 30 s delay.
        val progress = tab.view<ProgressBar>(R.id.progressBar)
        var atMinute = ""
        // The lambda receives a second count s. At 60 it records the progress bar and the first
        // text, and it returns true each time.
        val time = tab.countdown { s -> if (s == 60) atMinute = "${progress.progress}/${progress.max} ${tab.text(R.id.reboot_tv_one)}"; true }
        assertEquals(120_000L, time)
        assertEquals("The charger restarts. This takes about 120 seconds.", tab.text(R.id.reboot_tv_two))
        // At 60 s the bar reads 60 of a maximum of 120, and the text shows 1:00 left (120 − 60 =
        // 60 s).
        assertEquals("60/120 Restarting the charger, please wait 1:00", atMinute)

        // Joining the charger's network ends the wait, and the screen switches to its completion
        // texts.
        Host.joinWifi("Charger-AP")
        assertEquals(listOf("Settings applied", "The charger restarted and is connected again.", "Close"), tab.texts())
        tab.click(R.id.close_and_return)
        assertEquals("ConfigurationMenuFragment", tab.screenName)
    }

    @Test
    fun skippedInitialConfigurationStaysSkipped() = Host.withCharger("live") {
        val tab = ConfigTab.open(initial = true)
        tab.waitScreen("InitialFlowFragment")
        tab.click(R.id.cancel_initial_config_btn)
        assertEquals("ConfigurationMenuFragment", tab.screenName)
        // Leaving the config tab and opening it again through the bottom navigation must not bring
        // back the initial flow.
        tab.activity.findViewById<View>(R.id.nav_graph_connection).performClick()
        tab.settle()
        tab.activity.findViewById<View>(R.id.nav_graph_config).performClick()
        tab.settle()
        assertEquals("ConfigurationMenuFragment", tab.screenName)
    }

    @Test
    fun initialConfigurationOfNextChargerAppliesWithoutReboot() = Host.withCharger("next") { charger ->
        val tab = ConfigTab.open(initial = true)
        tab.startInitialFlow()
        tab.click(R.id.add_image_button_dynamic)
        tab.click(R.id.config_next_button)
        assertEquals("Charging mode", tab.question)
        // On a next charger, the last initial question offers only apply, with no next or back, so
        // no reboot screen is reached.
        assertTrue(tab.shown(R.id.apply_only_btn))
        assertFalse(tab.shown(R.id.config_next_button) || tab.shown(R.id.config_back_button))
        tab.click(R.id.apply_only_btn)
        tab.waitScreen("ConfigurationMenuFragment")
        assertEquals("17", charger.value("max-current"))
        // The plus tap gives 17, and the untouched charging mode is written as the word
        // "standard". On a live charger it was written as a number.
        assertEquals("standard", charger.value("charge-mode"))
    }

    @Test
    fun menuListsFlowsAndOpensThem() = Host.withCharger("live") {
        val tab = ConfigTab.open()
        assertEquals("Charger configuration", tab.text(R.id.textview_configuration_header))
        assertEquals("Change the charger settings", tab.text(R.id.textview_configuration_description))
        // The list holds section headers and flow rows in this order, and only flow rows open a
        // flow.
        assertEquals(listOf("Charging", "Charging settings", "Charger name", "Display", "LED brightness"),
            tab.menuRows().map { it.text.toString() })
        tab.tapRow("Charging settings")
        assertEquals("ConfigQuestionFragment", tab.screenName)
        assertEquals("Charging mode", tab.question)
        // Back from the question returns to the menu, so another row can be tapped.
        tab.activity.onBackPressed()
        tab.settle()
        tab.tapRow("LED brightness")
        assertEquals("LedBrightnessFragment", tab.screenName)
    }

    @Test
    fun questionsOfEveryControlAreAnsweredInTurnAndWrittenToLiveCharger() = Host.withCharger("live") { charger ->
        val tab = ConfigTab.open()
        tab.tapRow("Charging settings")
        tab.pick(1)
        tab.click(R.id.config_next_button)
        assertEquals("Maximum current", tab.question)
        tab.click(R.id.config_next_button)
        assertEquals("Charger name", tab.question)
        // Back from the charger name returns to maximum current, which still shows the default
        // until plus is tapped.
        tab.click(R.id.config_back_button)
        assertEquals("Maximum current", tab.question)
        tab.click(R.id.add_image_button_dynamic)
        tab.click(R.id.add_image_button_dynamic)
        // Two taps on plus raise 16 to 18.
        assertEquals("18", tab.text(R.id.current_limit_dynamic))
        tab.click(R.id.config_next_button)
        tab.type(R.id.question_edittext, "Garage")
        tab.click(R.id.config_next_button)
        assertEquals("LED brightness", tab.question)
        // The asserted pairs fit a slider position written as a rounded percent of 255: 204 gives
        // 80, 230 gives 90.2, which rounds to 90, and 127 gives 49.8, which rounds to 50.
        tab.slide(204)
        tab.click(R.id.config_next_button)
        assertEquals("Plug in the cable", tab.question)
        assertTrue(tab.shown(R.id.animated_image_container))
        tab.click(R.id.config_next_button)
        // The phase question shows three labelled inputs.
        assertEquals(listOf("L1", "L2", "L3"), listOf(R.id.label1_triple_tv, R.id.label2_triple_tv, R.id.label3_triple_tv).map(tab::text))
        tab.type(R.id.triple1_et, "10")
        tab.type(R.id.triple2_et, "12")
        tab.type(R.id.triple3_et, "14")
        tab.click(R.id.config_next_button)
        assertEquals("RebootFragment", tab.screenName)

        tab.click(R.id.applyAndRebootBtn)
        // The three phase inputs are joined with commas into one value, "10,12,14".
        assertTrue(Host.waitFor { charger.value("PhaseCurrents_custom") == "10,12,14" })
        assertEquals(listOf("1", "18", "Garage", "80"),
            listOf("ChargeMode_custom", "MaxCurrent_custom", "ChargerName_custom", "LedBrightness_hmi").map(charger::value))
    }

    @Test
    fun ledSliderTouchedWithoutMovingAnswersTheDefaultBrightness() = Host.withCharger("live") {
        val tab = ConfigTab.open()
        tab.tapRow("Charging settings")
        repeat(3) { tab.click(R.id.config_next_button) }
        assertEquals("LED brightness", tab.question)
        // Sliding to the slider's current position changes nothing, yet it must still record the
        // default 50 as an answer.
        tab.slide(tab.view<AppCompatSeekBar>(R.id.led_brightness_slider).progress)
        tab.click(R.id.config_next_button)
        // single also asserts that exactly one stored parameter has this key.
        assertEquals("50", (tab.screen as BaseConfigFragment).viewModel.parametersMap.values.single { it.key == "LedBrightness_hmi" }.value)
    }

    @Test
    fun countdownServiceRestartedByTheSystemOrStartedAgainRunsOneCountdown() {
        val service = Robolectric.buildService(BroadcastService::class.java).create()
        // A null intent, as when the system restarts a sticky service, is followed by a normal
        // start with a 3000 ms time.
        service.get().onStartCommand(null, 0, 1)
        service.get().onStartCommand(Intent().putExtra("time", 3000L), 0, 2)
        service.destroy()
        // Counts the broadcasts sent so far after destroy. No further broadcast may arrive in the
        // next 5 s, so no countdown outlives the service.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.size
        Host.idleFor(5000)
        assertEquals(sent, shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.size)
    }

    @Test
    fun flowWithoutRebootAppliesToNextChargerAndReturnsToMenu() = Host.withCharger("next") { charger ->
        val tab = ConfigTab.open()
        tab.tapRow("Charger name")
        // This flow has no reboot, so it offers apply only, and the name is written right away
        // under "charger-name".
        assertTrue(tab.shown(R.id.apply_only_btn))
        assertFalse(tab.shown(R.id.config_next_button))
        tab.type(R.id.question_edittext, "Carport")
        tab.click(R.id.apply_only_btn)
        tab.waitScreen("ConfigurationMenuFragment")
        assertEquals("Carport", charger.value("charger-name"))
    }

    @Test
    fun applyWithRebootOnNextChargerCountsDownRestartsAndReconnects() = Host.withCharger("next") { charger ->
        val tab = ConfigTab.open()
        tab.tapRow("Charging settings")
        // Seven taps on next accept every question's default and reach the reboot screen. The
        // phase currents are then sent as "0,0,0".
        repeat(7) { tab.click(R.id.config_next_button) }
        assertEquals("RebootFragment", tab.screenName)
        tab.click(R.id.applyAndRebootBtn)
        assertEquals("Writing the settings to the charger", tab.text(R.id.reboot_tv_one))
        assertTrue(Host.waitFor { charger.value("phase-currents") == "0,0,0" })
        assertEquals("The charger restarts. This takes about 90 seconds.", tab.text(R.id.reboot_tv_two))
        // The apply button is hidden while the charger reboots.
        assertFalse(tab.shown(R.id.applyAndRebootBtn))

        val progress = tab.view<ProgressBar>(R.id.progressBar)
        val seen = mutableListOf<String>()
        // At second 30 the bar shows 30 of 90 with 1:00 left (90 − 30 = 60 s). No restart has been
        // sent by second 59, and by the wait at 61 exactly one has.
        val time = tab.countdown { s ->
            when (s) {
                30 -> seen += "${progress.progress}/${progress.max} ${tab.text(R.id.reboot_tv_one)}"
                59 -> seen += "restarts ${charger.restarts}"
                61 -> seen += "restarts ${if (Host.waitFor { charger.restarts > 0 }) charger.restarts else 0}"
            }
            true
        }
        assertEquals(90_000L, time)
        assertEquals(listOf("30/90 Restarting the charger, please wait 1:00", "restarts 0", "restarts 1"), seen)

        Host.joinWifi("Charger-AP")
        assertEquals("Settings applied", tab.text(R.id.reboot_tv_one))
        assertEquals("The charger restarted and is connected again.", tab.text(R.id.reboot_tv_two))
        tab.click(R.id.close_and_return)
        assertEquals("ConfigurationMenuFragment", tab.screenName)
        // The count is still one restart after reconnecting, so neither the countdown nor the
        // reconnect sent a second one.
        assertEquals(1, charger.restarts)
    }

    @Test
    fun ledBrightnessPreviewsAndSendsTheChosenBrightness() = Host.withCharger("live") { charger ->
        val tab = ConfigTab.open()
        tab.tapRow("LED brightness")
        val preview = tab.view<ImageView>(R.id.led_brightness_image_background)
        // This is the preview colour at the slider's starting position, before any change.
        assertEquals(Color.rgb(42, 63, 127), (preview.background as ColorDrawable).color)
        tab.view<AppCompatSeekBar>(R.id.led_brightness_slider).progress = 230
        // Setting the slider directly updates the preview without a tap, with blue at 230 and the
        // other channels scaled to match.
        assertEquals(Color.rgb(76, 115, 230), (preview.background as ColorDrawable).color)
        tab.click(R.id.led_brightness_btn)
        assertTrue(Host.waitFor { charger.value("LedBrightness_hmi") == "90" })
        // The send button is clickable again after the value was written.
        assertTrue(tab.view<View>(R.id.led_brightness_btn).isClickable)
    }

    @Test
    fun lostConnectionOnQuestionLeadsThroughReconnectBackToIt() = Host.withCharger("live") { charger ->
        val tab = ConfigTab.open()
        tab.tapRow("Charger name")
        tab.type(R.id.question_edittext, "Barn")
        // Wi-Fi is dropped before the tap, so applying leads to the lost-connection dialog.
        Host.loseWifi()
        tab.click(R.id.apply_only_btn)
        tab.answer("The connection to the charger was lost. Reconnect now?")
        assertEquals("ReconnectConfigFragment", tab.screenName)
        Host.joinWifi("Charger-AP")
        // Rejoining returns to the same question with the typed name kept, so applying again
        // writes "Barn" with no retyping.
        tab.waitScreen("ConfigQuestionFragment")
        assertEquals("Charger name", tab.question)
        tab.click(R.id.apply_only_btn)
        tab.waitScreen("ConfigurationMenuFragment")
        assertEquals("Barn", charger.value("ChargerName_custom"))
    }

    @Test
    fun lostConnectionOnInitialRebootLeadsThroughReconnectBackToIt() = Host.withCharger("live") {
        val tab = ConfigTab.open(initial = true)
        tab.toInitialReboot()
        Host.loseWifi()
        tab.click(R.id.applyAndRebootBtn)
        tab.answer("The connection to the charger was lost. Reconnect now?")
        assertEquals("ReconnectInitialConfigFragment", tab.screenName)
        Host.joinWifi("Charger-AP")
        tab.waitScreen("InitialRebootFragment")
        // After reconnecting, the initial reboot screen offers apply again, so the user can retry.
        assertTrue(tab.shown(R.id.applyAndRebootBtn))
    }

    @Test
    fun disconnectOnRebootScreenHandsBackToServiceApp() = Host.withCharger("live") {
        val tab = ConfigTab.open(initial = true)
        // commit writes the flag synchronously, so it is set before the flow starts.
        Host.prefs.edit().putBoolean(PreferenceKeys.DEEPLINK_FROM_SERVICE_APP, true).commit()
        tab.toInitialReboot()
        tab.click(R.id.button_disconnect)
        tab.answer("Do you want to disconnect from the charger?")
        // nextStartedActivity removes one started intent per call and returns null when none
        // remain, so the sequence collects all of them.
        val started = generateSequence { shadowOf(tab.activity).nextStartedActivity }.toList()
        // The list is sorted because the order of the two starts is not asserted. One is a VIEW
        // intent with data, and the other is an AuthActivity intent with no action.
        assertEquals(listOf("${Intent.ACTION_VIEW} vendor://register.vendor.example", "null ${AuthActivity::class.java.name}"),
            started.map { "${it.action} ${it.data ?: it.component?.className}" }.sorted())
        assertTrue(tab.activity.isFinishing)
    }
}
