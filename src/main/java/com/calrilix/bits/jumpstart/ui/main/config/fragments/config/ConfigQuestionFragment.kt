/*
 * Shows one step of a configuration question flow. It picks the ConfigOptions entry that matches
 * the CHILD_VALUE argument from the view model's configuration, fills in the question and
 * description text, and reveals one input control chosen by the option's control type. Each
 * control's controller reports edits back through onSelectItem, which records the latest value and
 * the id of the next question. The next button saves that value and opens either a new instance of
 * this fragment for the child id or the reboot screen. Final options in a non-reboot flow instead
 * show an apply button that posts the collected parameters; a successful response returns to the
 * configuration menu.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.Flow
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import com.calrilix.bits.jumpstart.ui.main.DefaultDialogFragment
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener
import com.calrilix.bits.jumpstart.ui.main.config.state.CONFIG_VIEW_STATE_BUNDLE_KEY
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigStateEvent
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigViewState
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getConfigOption
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getConfiguration
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setChargerConfigPost
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setConfigOption
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.setParametersHolder
import com.calrilix.bits.jumpstart.util.Constants.Companion.ANIMATED_IMAGE_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.CHILD_VALUE
import com.calrilix.bits.jumpstart.util.Constants.Companion.FROM_REBOOT
import com.calrilix.bits.jumpstart.util.Constants.Companion.INITIAL_VALUE
import com.calrilix.bits.jumpstart.util.Constants.Companion.LED_SLIDER_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.LOST_CONNECTION_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.Constants.Companion.NUMBER_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.PICKER_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.TEXT_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.TRIPLE_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.controller.AnimatedImageController
import com.calrilix.bits.jumpstart.util.controller.LedSlider
import com.calrilix.bits.jumpstart.util.controller.PickerController
import com.calrilix.bits.jumpstart.util.controller.TextController
import com.calrilix.bits.jumpstart.util.controller.TickerController
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Display a dynamic question for the configuration process.
 */
@AndroidEntryPoint
class ConfigQuestionFragment
constructor(
    private val requestManager: RequestManager,
) : Hilt_ConfigQuestionFragment(R.layout.fragment_question), NextQuestionListener, DefaultDialogFragment.DialogListener {

    // The id of the question that follows this one. "-1" and "" both mean there is none, so
    // pressing next goes to the reboot screen. It changes only in onSelectItem, when both the
    // child and the value are non-null and the option is not a triple.
    private var mChildValue: String? = "-1"
    // The answer saved when next is pressed. It starts at "0", so pressing next without any
    // selection saves "0". onSelectItem only ever assigns non-null strings to it.
    private var mValue: String? = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore state after process death
        savedInstanceState?.let { inState ->
            (inState[CONFIG_VIEW_STATE_BUNDLE_KEY] as ConfigViewState?)?.let { viewState ->
                viewModel.setViewState(viewState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val viewState = viewModel.viewState.value
        // The menu object is cleared before the view state is written to the bundle, so the parcel
        // onCreate hands back to setViewState carries no menu object.
        viewState?.configField?.configMenuObject = null
        outState.putParcelable(CONFIG_VIEW_STATE_BUNDLE_KEY, viewState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parameters request is sent first, but createQuestion then reads the configuration
        // from the view model straight away.
        viewModel.setStateEvent(ConfigStateEvent.GetParametersEvent(requireActivity()))
        subscribeObservers()
        createQuestion()
        initButtons()
    }

    private fun initButtons() {
        requireView().findViewById<ImageButton>(R.id.config_next_button).setOnClickListener {
            // Example: a child of "5" reopens this fragment with CHILD_VALUE "5"; a child of "-1"
            // or "" leads to the reboot screen. In both cases the current mValue is then saved
            // through saveConfigData for the option this screen shows.
            val bundle = bundleOf(CHILD_VALUE to mChildValue)
            if (mChildValue != "-1" && mChildValue != "") {
                findNavController().navigate(R.id.action_questionFragment_self, bundle)
            } else {
                findNavController().navigate(R.id.action_questionFragment_to_rebootFragment)
            }
            saveConfigData(mValue)
        }

        requireView().findViewById<ImageButton>(R.id.config_back_button).setOnClickListener {
            // The view model's parameter items are updated before the back press, so the earlier
            // question appears with that removal already applied.
            viewModel.removeParametersItem()
            activity?.onBackPressed()
        }
        requireView().findViewById<Button>(R.id.apply_only_btn).setOnClickListener {
            // The post runs only when the SSID check against the scanned SSID passes and the
            // manager state is CONNECTED. Otherwise the reconnect dialog is shown, tagged with
            // LOST_CONNECTION_DIALOG_NUMBER so that positiveButtonDialog can route its answer. The
            // collected parametersMap is sent with the flag set to false.
            if (chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid()) &&
                chargerConnectionManager.state == ChargerConnectionManager.ConnectionState.CONNECTED
            ) {
                viewModel.setStateEvent(
                    ConfigStateEvent.PostChargerParametersEvent(
                        requireActivity(),
                        viewModel.parametersMap,
                        false,
                    ),
                )
            } else {
                // show dialog to connect to charger
                DefaultDialogFragment(
                    this,
                    0,
                    R.string.reconnect_wifi_connection_fragment,
                    LOST_CONNECTION_DIALOG_NUMBER,
                ).show(childFragmentManager, null)
            }
        }
    }

    fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state.parametersFields.paramResponseHolder?.let {
                // A response counts as done when it has any params or its status is "SUCCESS". The
                // holder is cleared before navigating, so a later delivery of the same state finds
                // it null and does not navigate again.
                if (!it.params.isNullOrEmpty() || it.status == "SUCCESS") {
                    viewModel.setParametersHolder(null)
                    findNavController().navigate(R.id.action_global_configurationMenu)
                }
            }
        }
    }

    private fun createQuestion() {
        // The loop calls setConfigOption and fills the views once for each matching option, so
        // when several options match, the last one becomes the view model's current option. If
        // there is no configuration, or it has no options, the screen stays empty.
        val configFile = viewModel.getConfiguration()
        val childValue = arguments?.getString(CHILD_VALUE)
        if (configFile != null) {
            configFile.config_options?.let { jsonConfigs ->
                for (config in jsonConfigs) {
                    // The initial question is found by its initial field rather than by its id.
                    // parseInt runs only when the argument equals INITIAL_VALUE, and continue
                    // skips the id comparison for the option already handled. Any other argument,
                    // such as "7", selects the option whose id is "7".
                    if (childValue == INITIAL_VALUE && config.initial == Integer.parseInt(childValue)) {
                        viewModel.setConfigOption(config)
                        setConfigQuestionsProperties(config)
                        continue
                    }
                    if (config.id == childValue) {
                        viewModel.setConfigOption(config)
                        setConfigQuestionsProperties(config)
                    }
                }
            }
        }
    }

    private fun setConfigQuestionsProperties(configOption: ConfigOptions) {
        val config: Flow? = viewModel.getConfiguration()
        // Only the first value's child is checked to decide whether this option leads anywhere.
        val childValueString = configOption.optionsDescriptor?.values?.get(0)?.child

        // In a flow without reboot, an option whose first value has no child is the last step.
        // Back and next are hidden and the apply button takes their place.
        if (config != null && config.reboot.not() && (childValueString == null || childValueString == "")) {
            requireView().findViewById<ImageButton>(R.id.config_back_button).visibility = View.GONE
            requireView().findViewById<ImageButton>(R.id.config_next_button).visibility = View.GONE
            requireView().findViewById<Button>(R.id.apply_only_btn).visibility = View.VISIBLE
        }
        val questionTv = requireView().findViewById<TextView>(R.id.config_question_textview)
        questionTv.text = configOption.getLocalizationLabel(
            configOption,
            getString(R.string.app_default_lang_code),
        )
        val descriptionTv = requireView().findViewById<TextView>(R.id.config_description_textview)
        descriptionTv.text = configOption.getLocalizationDescription(
            configOption,
            getString(R.string.app_default_lang_code),
        )
        // The check is posted so that it runs after layout, when lineCount is known. A one-line
        // description is centered; longer text keeps the gravity set in the layout.
        descriptionTv.post {
            if (requireView().findViewById<TextView>(R.id.config_description_textview).lineCount == 1) {
                requireView().findViewById<TextView>(R.id.config_description_textview).gravity =
                    Gravity.CENTER_HORIZONTAL
            }
        }

        // A control type that matches none of these branches leaves every input control hidden.
        when (configOption.optionsDescriptor?.controlType) {
            NUMBER_VIEW_TYPE -> {
                requireView().findViewById<RelativeLayout>(R.id.container_current_limit_dynamic).visibility = View.VISIBLE
                initTicker(configOption)
            }
            PICKER_VIEW_TYPE -> {
                requireView().findViewById<NumberPicker>(R.id.question_text_picker).visibility = View.VISIBLE
                initPicker(configOption)
            }
            TEXT_VIEW_TYPE -> {
                requireView().findViewById<EditText>(R.id.question_edittext).visibility = View.VISIBLE
                initText(configOption)
            }
            LED_SLIDER_VIEW_TYPE -> {
                requireView().findViewById<ConstraintLayout>(R.id.led_slider).visibility = View.VISIBLE
                initSlider(configOption)
            }
            TRIPLE_VIEW_TYPE -> {
                requireView().findViewById<ConstraintLayout>(R.id.triple_control).visibility = View.VISIBLE
                initTripleControl(configOption)
            }
            ANIMATED_IMAGE_VIEW_TYPE -> {
                requireView().findViewById<ConstraintLayout>(R.id.animated_image_container).visibility = View.VISIBLE
                initAnimatedImage(configOption)
            }
        }
    }

    private fun initPicker(configOption: ConfigOptions) {
        // The picker controller is created only when the parameter map already holds an entry for
        // this option's id. That entry is passed in as the picker's starting value.
        viewModel.getParametersMapItem(configOption.id)?.let { intValue ->
            requireActivity().let { activity ->
                PickerController(activity, this@ConfigQuestionFragment, requireView().findViewById(R.id.question_text_picker), intValue).setConfigPicker(configOption)
            }
        }
    }

    private fun initTicker(configOption: ConfigOptions) {
        requireActivity().let { activity ->
            val tickerController = TickerController(activity, this)
            val addImage = requireView().findViewById<ImageView>(R.id.add_image_button_dynamic)
            val deductImage = requireView().findViewById<ImageView>(R.id.substract_image_button_dynamic)
            val question_ampere_tv = requireView().findViewById<TextView>(R.id.current_limit_dynamic)
            tickerController.setConfigTicker(configOption, addImage, deductImage, question_ampere_tv)
        }
    }

    private fun initText(configOption: ConfigOptions) {
        requireActivity().let { activity ->
            val textController = TextController(activity, this)
            val question_edittext = requireView().findViewById<EditText>(R.id.question_edittext)
            // The hint comes from the label of the first descriptor value. It stays null when the
            // descriptor has no values.
            question_edittext.hint = configOption.optionsDescriptor?.values?.let { values ->
                textController.getLabelForView(values, 0)
            }
            textController.setConfigText(configOption, requireView().findViewById(R.id.question_edittext))
        }
    }

    private fun initSlider(configOption: ConfigOptions) {
        val led_brightness_image_background = requireView().findViewById<ImageView>(R.id.led_brightness_image_background)
        val led_brightness_slider = requireView().findViewById<AppCompatSeekBar>(R.id.led_brightness_slider)

        val ledSlider = LedSlider(
            led_brightness_image_background,
            led_brightness_slider,
            this,
        )
        // The listener is attached first, then the default brightness is applied, then the
        // option's own configuration.
        ledSlider.setSliderListener()
        ledSlider.setDefaultValueLedBrightness()
        ledSlider.setConfigSlider(configOption)
    }

    private fun initTripleControl(configOption: ConfigOptions) {
        requireActivity().let { activity ->
            val textController = TextController(activity, this)
            val label1 = requireView().findViewById<TextView>(R.id.label1_triple_tv)
            // The three labels and placeholders are taken from values at indexes 0, 1 and 2 in
            // order.
            label1.text = configOption.optionsDescriptor?.values?.let { values ->
                textController.getLabelForView(values, 0)
            }
            val label2 = requireView().findViewById<TextView>(R.id.label2_triple_tv)
            label2.text = configOption.optionsDescriptor?.values?.let { values ->
                textController.getLabelForView(values, 1)
            }
            val label3 = requireView().findViewById<TextView>(R.id.label3_triple_tv)
            label3.text = configOption.optionsDescriptor?.values?.let { values ->
                textController.getLabelForView(values, 2)
            }
            val triple1_et = requireView().findViewById<EditText>(R.id.triple1_et)
            triple1_et.hint = configOption.optionsDescriptor?.values?.let { values ->
                textController.getPlaceholderForView(values, 0)
            }
            val triple2_et = requireView().findViewById<EditText>(R.id.triple2_et)
            triple2_et.hint = configOption.optionsDescriptor?.values?.let { values ->
                textController.getPlaceholderForView(values, 1)
            }
            val triple3_et = requireView().findViewById<EditText>(R.id.triple3_et)
            triple3_et.hint = configOption.optionsDescriptor?.values?.let { values ->
                textController.getPlaceholderForView(values, 2)
            }

            // One controller listens to all three fields, so any edit calls onSelectItem, which
            // rereads all three fields for a triple option.
            textController.setConfigText(configOption, requireView().findViewById(R.id.triple1_et))
            textController.setConfigText(configOption, requireView().findViewById(R.id.triple2_et))
            textController.setConfigText(configOption, requireView().findViewById(R.id.triple3_et))
        }
    }

    private fun initAnimatedImage(configOption: ConfigOptions) {
        // The animated image is loaded through the injected Glide RequestManager, which is passed
        // to the controller along with this fragment as listener.
        val visibilitySign = requireView().findViewById(R.id.animated_image) as ImageView

        requireActivity().let { activity ->
            val animatedImage = AnimatedImageController(
                visibilitySign,
                activity,
                requestManager,
                this,
            )
            animatedImage.setConfigAnimatedImage(configOption)
        }
    }

    // A null value keeps the previous mValue, except for triple options, which always rebuild it
    // from the three fields. showApplyOnlyButton receives the raw arguments, not mValue.
    override fun onSelectItem(childValue: String?, value: String?, valueIndex: Int) {
        value?.let {
            mValue = it
        }

        // The type is lowercased with Locale.ROOT, so "Triple" or "TRIPLE" also takes the triple
        // branch, whatever the device language.
        val type = viewModel.getConfigOption().optionsDescriptor?.type?.lowercase(Locale.ROOT)

        when {
            type.equals("triple") -> {
                val text1 = requireView().findViewById<EditText>(R.id.triple1_et).text.toString()
                val text2 = requireView().findViewById<EditText>(R.id.triple2_et).text.toString()
                val text3 = requireView().findViewById<EditText>(R.id.triple3_et).text.toString()
                mValue = getEditTextValues(text1, text2, text3)
            }

            (childValue != null && value != null) -> mChildValue = childValue
        }
        showApplyOnlyButton(childValue, value)
    }

    private fun getEditTextValues(et1: String, et2: String, et3: String): String {
        // Empty fields become "0". For example, "10", "" and "3" give "10,0,3".
        val value1 = et1.ifEmpty { "0" }
        val value2 = et2.ifEmpty { "0" }
        val value3 = et3.ifEmpty { "0" }
        return "$value1,$value2,$value3"
    }

    private fun showApplyOnlyButton(childValueParam: String?, valueStr: String?) {
        val config = viewModel.getConfiguration()
        // The count predicate does not look at each value. It counts every value when the child is
        // null, "-1" or "", and gives 0 otherwise. For example, with three values and a null child
        // the count is 3 and the value is saved; with a child of "4" the count is 0 and nothing is
        // saved here.
        val itemsCount = viewModel.getConfigOption().optionsDescriptor?.values?.count { childValueParam == null || childValueParam == "-1" || childValueParam == "" } ?: 0

        // In a flow without reboot, a selection that leads nowhere is saved at once. This lets the
        // apply button post it without next being pressed.
        if (config != null && config.reboot.not() && itemsCount > 0) {
            saveConfigData(valueStr)
        }
    }

    private fun saveConfigData(valueStr: String?) {
        val configOption = viewModel.getConfigOption()
        val key = configOption.optionKey
        val valueDescriptors = configOption.optionsDescriptor
        val type = valueDescriptors?.type
        val dataType: String? = valueDescriptors?.dataType?.value

        // The same fields produce two Parameter objects. The first becomes the charger config post
        // and is stored in Room; the second goes into the parameter map under the option id.
        val post = Parameter(configOption.id, key, type, dataType, valueStr)
        viewModel.setChargerConfigPost(post)

        val parameter = Parameter(configOption.id, key, type, dataType, valueStr)
        viewModel.addParameter(configOption.id, parameter)
        viewModel.insertChargerConfigInRoom(post)
    }

    // Only the lost-connection dialog is handled. It opens the reconnect screen with FROM_REBOOT
    // set to false, so that screen knows it was not reached from the reboot step.
    override fun positiveButtonDialog(dialogNumber: Int) {
        when (dialogNumber) {
            LOST_CONNECTION_DIALOG_NUMBER -> {
                val bundle = bundleOf(FROM_REBOOT to false)
                findNavController().navigate(R.id.action_questionFragment_to_reconnectConfigFragment, bundle)
            }
        }
    }

    // Declining does nothing, and the user stays on the current question.
    override fun negativeButtonDialog(dialogNumber: Int) { }
}
