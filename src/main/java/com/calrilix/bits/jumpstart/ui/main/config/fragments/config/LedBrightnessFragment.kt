/*
 * Lets the user pick an LED brightness on a slider, shows a matching tint, and hands the chosen
 * value to the shared view model. Setup paints a default tint and stores a default holder before
 * the slider listener is attached. Each slider change builds a fresh one-parameter holder and
 * stores it through setLedBrightness. The button reads the holder back with getLedParameterHolder,
 * serializes it with Gson and dispatches a post event. The button stays unclickable from the press
 * until the view state next emits.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameter
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameterHolder
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigStateEvent
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getLedParameterHolder
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setLedBrightness
import com.calrilix.bits.jumpstart.util.Constants.Companion.LED_BRIGHTNESS_DEFAULT
import com.calrilix.bits.jumpstart.util.Constants.Companion.LED_BRIGHTNESS_KEY
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Slider screen for the LED brightness parameter. Every slider move replaces the holder kept in
 * the view model, and the button posts that holder (as JSON) to the charger.
 */
@AndroidEntryPoint
class LedBrightnessFragment constructor(
        private val requestManager: RequestManager
) : Hilt_LedBrightnessFragment(R.layout.fragment_led_brightness), SeekBar.OnSeekBarChangeListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadImages()
        // Runs before the listener is attached, so a holder is stored even if the slider is never
        // moved.
        setDefaultValueLedBrightness()

        requireView().findViewById<AppCompatSeekBar>(R.id.led_brightness_slider).setOnSeekBarChangeListener(this)

        requireView().findViewById<Button>(R.id.led_brightness_btn).setOnClickListener {

            // Disabled here and re-enabled only in the view-state observer, which blocks repeated
            // taps until the view state next emits.
            requireView().findViewById<Button>(R.id.led_brightness_btn).isClickable = false

            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // Reads the holder last stored by onProgressChanged or
                    // setDefaultValueLedBrightness.
                    var ledParameterHolder = viewModel.getLedParameterHolder()

                    val json = Gson().toJson(ledParameterHolder)

                    viewModel.setStateEvent(ConfigStateEvent.PostLedBrightnessEvent(requireActivity(), json))
                }

                // Called after the withContext block returns, so it comes after the post event's
                // dispatch.
                viewModel.deleteAllChargerConfigs()
            }
        }
        subscribeObservers()

    }

    private fun loadImages() {
        requestManager
                .load(R.drawable.live_body_background)
                .fitCenter()
                .into(requireView().findViewById<ImageView>(R.id.charger_back))

        requestManager
                .load(R.drawable.live_body)
                .fitCenter()
                .into(requireView().findViewById<ImageView>(R.id.charer_front))
    }

    fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner, { state ->
            state.ledBrightnessFields.apply {
                ledParameterHolder?.let {
                    it.reboot_requested
                }
            }
            // Runs on every emission of the view state, whatever it carries, making the button
            // clickable again after the click disabled it.
            requireView().findViewById<Button>(R.id.led_brightness_btn).setClickable(true)
        })
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val ledBrightnessImage = requireView().findViewById<ImageView>(R.id.led_brightness_image_background)

        // Red and green are scaled down from the progress, and blue is the slider's own progress;
        // for example, progress 100 gives rgb(33, 50, 100).
        var rgb = Triple(progress / 3, progress / 2, requireView().findViewById<AppCompatSeekBar>(R.id.led_brightness_slider).progress)

        ledBrightnessImage.setBackgroundColor(
                Color.rgb(
                        rgb.first,
                        rgb.second,
                        rgb.third
                )
        )

        // Divides the progress by 2.55, so 255 gives 100 and 100 gives about 39.2, which toInt
        // truncates to 39.
        var ledBrightnessPercent: Double = progress / 2.55

        // A floor of 1 keeps the stored value above zero; progress 0 and progress 2 (0.78) both
        // become 1.
        if (ledBrightnessPercent < 1) {
            ledBrightnessPercent = 1.0;
        }

        var ledBrightnessParameter: LedParameter = LedParameter(LED_BRIGHTNESS_KEY, ledBrightnessPercent.toInt());

        // A new holder replaces the previous one on every progress change, including changes not
        // made by the user, because fromUser is not checked.
        var ledParameterHolder: LedParameterHolder = LedParameterHolder(false, listOf(ledBrightnessParameter));

        viewModel.setLedBrightness(ledParameterHolder)
    }

    private fun setDefaultValueLedBrightness() {
        // This tint equals what onProgressChanged paints at progress 127: 127/3 = 42 and 127/2 =
        // 63.
        requireView().findViewById<ImageView>(R.id.led_brightness_image_background).setBackgroundColor(
                Color.rgb(
                        42,
                        63,
                        127
                )
        )

        var ledBrightnessParameter: LedParameter = LedParameter(LED_BRIGHTNESS_KEY, LED_BRIGHTNESS_DEFAULT);

        var ledParameterHolder: LedParameterHolder = LedParameterHolder(false, listOf(ledBrightnessParameter));

        viewModel.setLedBrightness(ledParameterHolder)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
