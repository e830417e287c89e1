/*
 * Checks under Robolectric the rules the configuration screens build on: how the live and next
 * post use-cases turn each Parameter's type fields into a request body value, how the ticker,
 * picker, text and LED slider controllers report answers, and how BroadcastService counts down.
 * The API services given to the use-cases fail if called, so only the body conversion runs. The
 * control tests share one listener that appends "child=value" to answers and build their input
 * with option and value, while the countdown test records the service's broadcasts.
 */
package com.calrilix.bits.jumpstart.ui.main.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.api.main.config.live.LiveApiConfigService
import com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService
import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.OptionsDescriptor
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import com.calrilix.bits.jumpstart.repository.main.config.live.LivePostParametersUsecase
import com.calrilix.bits.jumpstart.repository.main.config.next.NextPostParametersUsecase
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener
import com.calrilix.bits.jumpstart.ui.main.config.service.BroadcastService
import com.calrilix.bits.jumpstart.util.controller.LedSlider
import com.calrilix.bits.jumpstart.util.controller.PickerController
import com.calrilix.bits.jumpstart.util.controller.TextController
import com.calrilix.bits.jumpstart.util.controller.TickerController
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the configuration jobs rest on: request bodies by type, the controls' answers, the countdown. */
@RunWith(RobolectricTestRunner::class)
class ConfigRulesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** What the controls report to the question screen, as "child=value". */
    private val answers = mutableListOf<String>()
    private val listener = object : NextQuestionListener {
        override fun onSelectItem(childValue: String?, value: String?, valueIndex: Int) { answers += "$childValue=$value" }
    }

    /**
     * Only the values list of the descriptor varies; the controllers take their start value,
     * labels, child and range from those ValueConfig entries, as the tests below show.
     */
    private fun option(vararg values: ValueConfig) =
        ConfigOptions("q", 0, 1, null, "Key", "Question", OptionsDescriptor(null, null, null, values.toList(), null, null, null), null, null)

    private fun value(value: String?, label: String? = null, child: String? = null, range: List<Int>? = null) =
        ValueConfig(value, label, range, child, null)

    /**
     * Keyed by id in a HashMap, so the conversion sees parameters in hash order; the assertions
     * compare maps and null counts, never list order.
     */
    private fun parameters(vararg p: Parameter) = HashMap(p.associateBy { it.id })

    @Test
    fun liveBodyTakesValueShapeFromType() {
        val live = LivePostParametersUsecase(object : LiveApiConfigService {
            // Any post fails the test, which shows that convertTypesConfigOption builds the body
            // without sending it.
            override suspend fun postParameters(jsonBody: RequestBody) = error("not sent")
        })
        val body = live.convertTypesConfigOption(true, parameters(
            Parameter("a", "ChargeMode_custom", "select", "int", "1"),
            Parameter("b", "MaxCurrent_custom", "number", "int", "18"),
            Parameter("c", "ChargerName_custom", "text", "string", "Garage"),
            Parameter("d", "PhaseCurrents_custom", "triple", "array", "10,12,14"),
            Parameter("e", "Unknown_custom", "info", null, "1"),
        ))
        assertTrue(body.reboot_requested)
        // The data type field picks the shape: "int" parses to a number ("18" to 18), "string"
        // keeps the text, and "array" splits on commas into numbers ("10,12,14" to [10, 12, 14]).
        assertEquals(mapOf("ChargeMode_custom" to 1, "MaxCurrent_custom" to 18, "ChargerName_custom" to "Garage",
            "PhaseCurrents_custom" to listOf(10, 12, 14)), body.params.filterNotNull().associate { it.key to it.value })
        // A parameter with no known data type is not dropped but leaves a null in params: five in,
        // four values and one null.
        assertEquals(1, body.params.count { it == null })
        // A select answer that is not a number stops the whole post.
        assertThrows(NumberFormatException::class.java) {
            live.convertTypesConfigOption(false, parameters(Parameter("a", "ChargeMode_custom", "select", "int", "eco")))
        }
    }

    @Test
    fun nextBodyTakesValueShapeFromTypeAndDataType() {
        val next = NextPostParametersUsecase(object : NextApiConfigService {
            override suspend fun postParameters(jsonBody: RequestBody) = error("not sent")
            override suspend fun postReconnect() = error("not sent")
        })
        // The next body keys on these DataType strings, not on the control type, so a "select"
        // control can yield a string, a number or a boolean.
        val select = DataType.SELECT_CONFIGURATION_FIELD.value
        val number = DataType.NUMBER_CONFIGURATION_FIELD.value
        val boolean = DataType.BOOLEAN_CONFIGURATION_FIELD.value
        val text = DataType.SIMPLE_STRING_CONFIGURATION_FIELD.value
        // Worked cases: "16" under the number type becomes 16, "1" and "0" under the boolean type
        // become true and false, and "eco" under the select type stays a string.
        val body = next.convertTypesConfigOption(parameters(
            Parameter("a", "charge-mode", "select", select, "eco"),
            Parameter("b", "max-current", "select", number, "16"),
            Parameter("c", "free-charging", "select", boolean, "1"),
            Parameter("d", "locked", "select", boolean, "0"),
            Parameter("e", "charger-name", "text", text, "Garage"),
            Parameter("f", "phase-currents", "triple", "array", "1,2,3"),
            Parameter("g", "led-brightness", "number", number, "80"),
            Parameter("h", "other-select", "select", "int", "1"),
            Parameter("i", "no-data-type", "text", null, "x"),
            Parameter("j", "cable-check", "info", null, "1"),
        ))
        assertEquals(mapOf(
            "charge-mode" to (select to "eco"), "max-current" to (number to 16), "free-charging" to (boolean to true),
            "locked" to (boolean to false), "charger-name" to (text to "Garage"), "phase-currents" to ("array" to listOf(1, 2, 3)),
            "led-brightness" to (number to 80),
        ), body.filterNotNull().associate { it.fieldKey to (it.configurationFieldUpdateType to it.value) })
        // Three of the ten give null: "other-select", whose "int" data type the live conversion
        // accepts but this one does not, and the two with no data type.
        assertEquals(3, body.count { it == null })
    }

    @Test
    fun tickerStepsByOneWithinItsRange() {
        val add = ImageView(context)
        val subtract = ImageView(context)
        val shown = TextView(context)
        TickerController(context, listener).setConfigTicker(option(value("31", child = "next", range = listOf(6, 32))), add, subtract, shown)
        repeat(2) { add.performClick() }
        assertEquals("32", shown.text.toString())
        repeat(27) { subtract.performClick() }
        // Worked: the start value 31 is reported at setup, two adds go to 32 and then stay at the
        // cap of 32 but still report, 26 subtracts reach 6 and the 27th stays there, so a clamped
        // tap reports too.
        assertEquals(listOf("next=31", "next=32", "next=32", "next=6"), answers.take(3) + answers.last())
        // A ticker without a value starts counting from 16.
        TickerController(context, listener).setConfigTicker(option(value(null, range = listOf(6, 32))), add, subtract, shown)
        add.performClick()
        assertEquals("17", shown.text.toString())
    }

    @Test
    fun pickerReportsValueAndChildOfTheChosenLabel() {
        val picker = NumberPicker(context)
        // The last constructor argument sets where the picker lands: index 1 is Eco, so the first
        // report is timer=1.
        PickerController(context, listener, picker, 1).setConfigPicker(option(
            value("0", "Standard", "power"), value("1", "Eco", "timer"), value("2", "Off")))
        assertEquals(listOf("Standard", "Eco", "Off"), picker.displayedValues.toList())
        assertEquals(1, picker.value)
        // NumberPicker.setValue does not fire its change listener, so the test calls the stored
        // one as a scroll would.
        listOf(0, 2).forEach { picker.value = it; shadowOf(picker).onValueChangeListener.onValueChange(picker, 1, it) }
        // "Off" has no child and reports "=2", so the controller passes an empty child, not null,
        // which would print "null".
        assertEquals(listOf("timer=1", "power=0", "=2"), answers)
    }

    @Test
    fun textReportsEmptyAnswerThenWhatIsTyped() {
        val field = EditText(context)
        // The start value, here empty, is reported at setup; setText alone then brings the next
        // report, with no submit step.
        TextController(context, listener).setConfigText(option(value("", "Name", "next")), field)
        assertEquals(listOf("next="), answers)
        field.setText("Barn")
        assertEquals("next=Barn", answers.last())
    }

    @Test
    fun ledSliderPreviewsColourAndReportsPercentOnRelease() {
        val preview = ImageView(context)
        val slider = AppCompatSeekBar(context).apply { max = 255 }
        // The listener goes on before setConfigSlider, which reports the start value 50 at once.
        LedSlider(preview, slider, listener).apply { setSliderListener(); setConfigSlider(option(value("50", child = "next"))) }
        slider.progress = 204
        // Worked: at progress 204, blue is the progress, green is half of it (102) and red is a
        // third (68).
        assertEquals(Color.rgb(68, 102, 204), (preview.background as ColorDrawable).color)
        // A progress change only recolours the preview; the answer is reported on release, 204 of
        // 255 as 80.
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        slider.progress = 1
        // Progress 1 is 0.39 percent yet reports 1, so the conversion does not round it down to 0.
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        assertEquals(listOf("next=50", "next=80", "next=1"), answers)
    }

    @Test
    fun countdownTicksEverySecondThenFinishesAndStops() {
        val seen = mutableListOf<String>()
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                seen += "${i.getLongExtra("countdownReboot", -1)}/${i.getLongExtra("total_time", -1)} ${i.getBooleanExtra("finishedReboot", false)}"
            }
        }, IntentFilter(BroadcastService.COUNTDOWN_BR))
        val service = Robolectric.buildService(BroadcastService::class.java, Intent().putExtra("time", 2500L))
            .create().startCommand(0, 1).get()
        repeat(4) { Host.idleFor(1000) }
        // A broadcast goes out at start and then each second; the finishing one repeats the last
        // remaining time, 500 rather than 0, and total_time stays 2500. Four seconds of idling is
        // more than the 2.5 s run, so no broadcast follows the finish.
        assertEquals(listOf("2500/2500 false", "1500/2500 false", "500/2500 false", "500/2500 true"), seen)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
