/*
 * Ties an EditText to the first ValueConfig of a set of options and reports what is typed to a
 * NextQuestionListener. It always uses the first entry's child and index 0. An empty field is
 * reported once at setup. After that, every text change is reported through a TextWatcher added by
 * a private extension. Separate helpers fetch an entry's localized label or placeholder, using the
 * app's default language resource.
 */
package com.calrilix.bits.jumpstart.util.controller

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener

class TextController(var context: Context, var selectedListener: NextQuestionListener) {

    fun setTesterText(testerOptions: TesterOptions, editText: EditText) {
        testerOptions.optionsDescriptor?.values?.let { setText(it, editText) }
    }

    fun setConfigText(configOptions: ConfigOptions, editText: EditText) {
        configOptions.optionsDescriptor?.values?.let { setText(it, editText) }
    }

    fun setText(list: List<ValueConfig>, editText: EditText) {
        // The list must not be empty; only the first entry's child is used for every report.
        val child = list[0].child
        // Sends an empty answer once so the listener learns the child before anything is typed.
        if(editText.text.isEmpty()) {
            selectedListener.onSelectItem( child, "", 0)
        }
        // Each call adds another watcher, so calling this twice on the same EditText doubles the
        // reports.
        editText.afterTextChanged {
            selectedListener.onSelectItem( child, it, 0)
        }
    }

    private fun EditText.afterTextChanged(function: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                function(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                function(s.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        })
    }

    /**
     * The index must be within the list, or the lookup throws.
     */
    fun getLabelForView(list: List<ValueConfig>, index: Int): String? {
        val config = list[index]
        return config.getLocalizationLabel(config, context.getString(R.string.app_default_lang_code))
    }

    /**
     * Uses the same language resource as getLabelForView, but fetches the placeholder text
     * instead.
     */
    fun getPlaceholderForView(list: List<ValueConfig>, index: Int): String? {
        val config = list[index]
        return config.getLocalizationPlaceholders(config, context.getString(R.string.app_default_lang_code))
    }
}
