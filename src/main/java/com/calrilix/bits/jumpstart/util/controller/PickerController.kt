/*
 * Binds a NumberPicker to a list of ValueConfig entries and reports the chosen entry to a
 * NextQuestionListener. Either public setter passes the options' values to setPicker. setPicker
 * shows the translated labels, reports the starting selection at once, and then reports again on
 * every scroll. The picker index is mapped back to an entry through the untranslated label list.
 * The child and value are then found by matching that label. The companion helpers do the lookups
 * and the picker setup, and they take no controller state.
 */
package com.calrilix.bits.jumpstart.util.controller

import android.content.Context
import android.widget.NumberPicker
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener

/**
 * idParameter is the index the picker starts on; initPicker sets it as the picker's value before
 * the first report.
 */
class PickerController(
    var context: Context,
    var selectedListener: NextQuestionListener,
    var numberPicker: NumberPicker,
    var idParameter: Int
) {

    /**
     * Does nothing when the options have no descriptor or no values.
     */
    fun setConfigPicker(configOption: ConfigOptions) {
        configOption.optionsDescriptor?.values?.let { setPicker(it) }
    }

    fun setTestPicker(testerOptions: TesterOptions) {
        testerOptions.optionsDescriptor?.values?.let { setPicker(it) }
    }

    private fun setPicker(list: List<ValueConfig>) {

        // The language code comes from a string resource, so translated labels follow the app
        // resource and not the system locale.
        val translationString = context.getString(R.string.app_default_lang_code)
        var labelValues = getLabelValues(list)
        var textTranslationValues = getTranslatedLabelValues(list, translationString)

        initPicker(numberPicker, textTranslationValues, idParameter)

        // Picker index n is read from the untranslated label list, so it expects both lists to
        // hold the same entries in the same order.
        var valuePicker: String = labelValues[numberPicker.value]
        var childValue = getChildValues(list, valuePicker)
        var itemValue = getValue(list, valuePicker)

        // Rebuild the picker for the new selection and report it to the listener
        numberPicker.setOnValueChangedListener { _, _, newVal ->
            childValue = getChildValues(list, labelValues[newVal])
            labelValues = getLabelValues(list)
            textTranslationValues = getTranslatedLabelValues(list, context.getString(R.string.app_default_lang_code))
            // Rebuilding with newVal keeps the scrolled-to index as the picker's value, so
            // numberPicker.value equals newVal on the next line.
            initPicker(numberPicker, textTranslationValues, newVal)
            valuePicker = labelValues[numberPicker.value]
            itemValue = getValue(list, valuePicker)
            // A missing child is sent as an empty string, while a missing value stays null.
            selectedListener.onSelectItem(childValue ?: "", itemValue, numberPicker.value)
        }
        // Reports the starting selection before any scroll, so the listener has an answer even if
        // the user never moves the picker.
        selectedListener.onSelectItem(childValue ?: "", itemValue, numberPicker.value)
    }

    companion object {


        /**
         * Entries with a null label are skipped, so the result can be shorter than the input. A
         * null or empty list gives an empty list.
         */
        fun getLabelValues(valuesList: List<ValueConfig>?): List<String> {
            val list = mutableListOf<String>()
            if(!valuesList.isNullOrEmpty()) {
                for(config in valuesList) {
                    config.label?.let { list.add(it) }
                }
            }
            return list
        }

        fun getTranslatedLabelValues(valuesList: List<ValueConfig>?, localeString: String): List<String> {
            val list = mutableListOf<String>()
            if(!valuesList.isNullOrEmpty()) {
                for(config in valuesList) {
                    config.getLocalizationLabel(config, localeString)?.let { list.add(it) }
                }
            }
            return list
        }

        /**
         * When several entries share the label, the last one wins. For labels "A"→"x" and "A"→"y",
         * it returns "y". If no label matches, it returns null.
         */
        fun getChildValues(valuesList: List<ValueConfig>?, pickerValue: String): String? {
            var child: String? = null
            if(!valuesList.isNullOrEmpty()) {
                for (config in valuesList) {
                    if (config.label.equals(pickerValue)) {
                        child = config.child
                    }
                }
            }
            return child
        }

        /**
         * Uses the same last-match rule as getChildValues, but returns the entry's value.
         */
        fun getValue(valuesList: List<ValueConfig>?, pickerValue: String): String? {
            var value: String? = null
            if(!valuesList.isNullOrEmpty()) {
                for (config in valuesList) {
                    if (config.label.equals(pickerValue)) {
                        value = config.value
                    }
                }
            }
            return value
        }

        /**
         * Returns the picker's current index if any entry has the given label, and null otherwise.
         * The position of the match is not used.
         */
        fun getValueIndex(valuesList: List<ValueConfig>?, pickerValue: String, numberPicker: NumberPicker): Int? {
            var value: Int? = null
            if(!valuesList.isNullOrEmpty()) {
                for (config in valuesList) {
                    if (config.label.equals(pickerValue)) {
                        value = numberPicker.value
                    }
                }
            }
            return value
        }

        fun initPicker(textPicker: NumberPicker, labelValues: List<String>, value: Int){
            // Clearing the displayed values first lets min and max change without being checked
            // against the old array's length.
            textPicker.displayedValues = null
            textPicker.minValue = 0
            textPicker.maxValue = labelValues.size - 1
            textPicker.displayedValues = labelValues.toTypedArray()
            textPicker.value = value
            textPicker.wrapSelectorWheel = true
        }
    }
}
