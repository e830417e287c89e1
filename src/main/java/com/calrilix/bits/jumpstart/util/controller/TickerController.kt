/*
 * Turns a pair of up/down image views and a text view into a bounded integer ticker, reporting the
 * first value's child and the current value to NextQuestionListener.onSelectItem. Both public
 * setters take the value list from their options and pass it to setTicker, which reads bounds and
 * the start value from the first entry only. A tap steps once and reports at once. A long press
 * posts a Runnable on the main looper that steps every 50 ms while the view stays pressed, and the
 * touch listener reports the final value on lift. State lives in locals captured by the listeners,
 * so each setTicker call starts afresh and replaces earlier listeners on those views.
 */
package com.calrilix.bits.jumpstart.util.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener

class TickerController(
    val context: Context,
    val nextQuestionListener: NextQuestionListener
){

    fun setTestTicker(testerOptions: TesterOptions, imgAdd: ImageView, imgSubtract: ImageView, textView: TextView) {
        testerOptions?.optionsDescriptor?.values?.let { values ->
            setTicker(values, imgAdd, imgSubtract, textView)
        }
    }

    fun setConfigTicker(configOption: ConfigOptions, imgAdd: ImageView, imgSubtract: ImageView, textView: TextView) {
        configOption?.optionsDescriptor?.values?.let { values ->
            setTicker(values, imgAdd, imgSubtract, textView)
        }
    }

    /**
     * The list must hold at least one entry, since only values[0] is read.
     */
    private fun setTicker(values: List<ValueConfig>, imgTickerUp: ImageView, imgTickerDown: ImageView, textField: TextView) {
        // Index 0 of the range is the lower bound and index 1 the upper bound.
        val range = getRangeValues(values[0])
        // Without a range both bounds fall back to 0, so decrement stops at 0 and increment
        // returns its input.
        val min = range?.get(0) ?: 0
        val max = range?.get(1) ?: 0
        var tickerValue = values[0].value?.toInt() ?: 0
        // Shared by both long-press listeners; each run re-posts whatever this holds, and the loop
        // ends once the held view is no longer pressed.
        var runnable: Runnable? = null
        textField.text = tickerValue.toString()
        // These flags mark a running long press, so that ACTION_UP reports exactly once for it.
        var autoIncrement = false
        var autoDecrement = false
        // Handler to manage multiple click actions
        val handler = Handler(Looper.getMainLooper())

        imgTickerUp.setOnLongClickListener {
            autoIncrement = true
            runnable = object : Runnable {
                override fun run() {
                    if (imgTickerUp.isPressed) {
                        // Logic for +
                        tickerValue = increment(tickerValue,max)
                        textField.text = tickerValue.toString()
                        // Repeat this the same runnable code block again another 50 ms
                        runnable?.let { handler.postDelayed(it, 50) }
                    }
                }
            }
            // Start repeating 50 ms after the user holds the button
            handler.postDelayed(runnable!!, 50)
            // Returning true consumes the long click, so no click fires on release and the value
            // is not stepped again.
            true
        }

        imgTickerDown.setOnLongClickListener {
            autoDecrement = true
            runnable = object : Runnable {
                override fun run() {
                    if (imgTickerDown.isPressed) {
                        // Logic for -
                        tickerValue = decrement(tickerValue, min)
                        textField.text = tickerValue.toString()
                        // Repeat this the same runnable code block again another 50 ms
                        runnable?.let { handler.postDelayed(it, 50) }
                    }
                }
            }
            // Start repeating 50 ms after the user holds the button
            handler.postDelayed(runnable!!, 50)
            true
        }

        imgTickerUp.setOnClickListener{
            autoIncrement = false
            tickerValue = increment(tickerValue,max)
            textField.text = tickerValue.toString()
            // A tap reports at once because its autoIncrement is false, so the touch listener
            // stays silent.
            nextQuestionListener.onSelectItem(values[0].child, tickerValue.toString(),0)
        }

        imgTickerDown.setOnClickListener{
            autoDecrement = false
            tickerValue = decrement(tickerValue,min)
            textField.text = tickerValue.toString()
            nextQuestionListener.onSelectItem(values[0].child, tickerValue.toString(),0)
        }

        // Returning false lets the view go on handling the event, so click and long-click
        // detection still work.
        imgTickerUp.setOnTouchListener { v, event ->
            // check if liftoff has happened -> ACTION_UP
            if (event.action == MotionEvent.ACTION_UP) {
                if (autoIncrement) {
                    nextQuestionListener.onSelectItem(values[0].child, tickerValue.toString(),0)
                    autoIncrement = false
                }
            }
            false
        }

        imgTickerDown.setOnTouchListener { v, event ->
            // check if liftoff has happened -> ACTION_UP
            if (event.action == MotionEvent.ACTION_UP) {
                if (autoDecrement) {
                    nextQuestionListener.onSelectItem(values[0].child, tickerValue.toString(),0)
                    autoDecrement = false
                }
            }
            false
        }

        // Reports the starting value once, before any user input.
        nextQuestionListener.onSelectItem(values[0].child, tickerValue.toString(),0)
    }

    fun getRangeValues(value: ValueConfig?): List<Int>? {
        value ?: return null
        return value.range
    }

    /**
     * With rangeMin 3, a value of 5 becomes 4 and a value of 3 stays 3.
     */
    fun decrement(tickerValue:Int, rangeMin: Int): Int {
        if (tickerValue <= rangeMin) {
            return tickerValue
        } else {
            return tickerValue.minus(1)
        }
    }

    /**
     * With rangeMax 20, 0 becomes 16 and then 17, 19 becomes 20 and 20 stays 20; values above
     * rangeMax come back unchanged.
     */
    fun increment(tickerValue:Int, rangeMax: Int): Int {
        var _tickerValue = tickerValue
        // a value of 0 starts counting from 16, or from rangeMax when that is lower
        if (_tickerValue == 0) _tickerValue = minOf(16, rangeMax)
        if (_tickerValue >= rangeMax) {
            return _tickerValue
        } else {
            return _tickerValue.plus(1)
        }
    }

}
