/*
 * Drives an LED brightness seek bar. It tints an ImageView as the thumb moves and turns progress
 * into a brightness level. When the touch ends, it packs that level into a LedParameterHolder and
 * reports it to the NextQuestionListener. setSliderListener must run before any seek events
 * arrive, and setDefaultValueLedBrightness seeds the brightness and holder before a drag. Config
 * and tester options share setSlider, which stores the first entry's child and announces its value
 * once.
 */
package com.calrilix.bits.jumpstart.util.controller

import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameter
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameterHolder
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener
import com.calrilix.bits.jumpstart.util.Constants.Companion.LED_BRIGHTNESS_DEFAULT
import com.calrilix.bits.jumpstart.util.Constants.Companion.LED_BRIGHTNESS_KEY

const val TAG = "LedSlider"
class LedSlider(
    var imageView: ImageView,
    var appCompatSeekBar: AppCompatSeekBar,
    val nextQuestionListener: NextQuestionListener
): SeekBar.OnSeekBarChangeListener {

    /**
     * Stays 0 until setDefaultValueLedBrightness or a progress change sets it; after any progress
     * change it is at least 1.
     */
    var ledBrightness: Int = 0
    var ledParamsHolder: LedParameterHolder? = null
    var childValue: String? = "-1"

    fun setSliderListener() {
        appCompatSeekBar.setOnSeekBarChangeListener(this)
    }

    fun setDefaultValueLedBrightness() {

        imageView.setBackgroundColor(
            Color.rgb(
                42, 63, 127
            )
        )

        ledBrightness = LED_BRIGHTNESS_DEFAULT
        val listOfLedParameters = listOf(LedParameter(LED_BRIGHTNESS_KEY, ledBrightness))

        ledParamsHolder = LedParameterHolder(reboot_requested = false, listOfLedParameters)
    }

    fun setConfigSlider(configOptions: ConfigOptions) {
        configOptions.optionsDescriptor?.let { optionsDescriptor ->
            optionsDescriptor.values?.let { values ->
                setSlider(
                    values
                )
            }
        }
    }

    fun setTestSlider(testerOptions: TesterOptions) {
        testerOptions.optionsDescriptor?.let { optionsDescriptor ->
            optionsDescriptor.values?.let { values ->
                setSlider(
                    values
                )
            }
        }
    }

    /**
     * Reads only index 0, so an empty list throws; the child kept here is reused when a drag ends.
     */
    fun setSlider(list: List<ValueConfig>) {
        childValue = list[0].child
        nextQuestionListener.onSelectItem(childValue, list[0].value, 0)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Red and green are a third and a half of progress, and blue is the bar's current
        // progress, so 120 gives rgb(40, 60, 120).
        imageView.setBackgroundColor(
            Color.rgb(
                progress / 3, progress / 2, appCompatSeekBar.progress
            )
        )

        // Dividing by 2.55 and truncating turns 255 into 100 and 128 into 50; the log runs before
        // the clamp, so it can show 0 while the stored level is 1.
        ledBrightness = (progress / 2.55).toInt()
        Log.d(TAG, "onProgressChanged: $ledBrightness")
        if (ledBrightness < 1) ledBrightness = 1
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Sent only on release, so a drag yields one update; with no earlier progress change
        // ledBrightness is still the default 50.
        val listOfLedParameters = listOf(LedParameter(LED_BRIGHTNESS_KEY, ledBrightness))

        ledParamsHolder = LedParameterHolder(reboot_requested = false,listOfLedParameters)
        nextQuestionListener.onSelectItem(childValue, ledBrightness.toString(),0)
    }
}
