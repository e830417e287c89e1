/*
 * Runs a chain of charger configuration questions, one question per instance of this fragment.
 * createQuestion picks the option whose id (or initial level) matches the CHILD_VALUE argument,
 * shows the matching control, and hands it to a controller that reports answers back through
 * onSelectItem. onSelectItem keeps the answer in mValue and the follow-up option id in
 * mChildValue. The next button then saves the answer and either re-enters this fragment with that
 * id or goes to the reboot screen. The apply button posts the collected parameters when the
 * charger link is up, and the view state observer moves to the configuration menu once a response
 * arrives.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import com.calrilix.bits.jumpstart.ui.main.DefaultDialogFragment
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener
import com.calrilix.bits.jumpstart.ui.main.config.state.CONFIG_VIEW_STATE_BUNDLE_KEY
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigStateEvent
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigViewState
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getConfigOption
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.getInitialConfiguration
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

// Fragment asking the initial configuration questions, one config option at a time

@AndroidEntryPoint
class InitialQuestionFragment
/**
 * The Glide RequestManager is injected through the constructor and is used only by
 * initAnimatedImage. The fragment registers itself as the listener for the controllers and for the
 * connection dialog.
 */
constructor(private val requestManager: RequestManager): Hilt_InitialQuestionFragment(R.layout.fragment_initial_question), NextQuestionListener,
    DefaultDialogFragment.DialogListener{

    private var mValue: String = "0"  // value saved for the current option when moving on
    // "-1" is the value that tells the next button no further question follows, so it leads to the
    // reboot screen instead of another question.
    private var mChildValue: String = "-1"  // param that gets passed on from the next question button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the parceled ConfigViewState written by onSaveInstanceState under the same key.
        // A missing bundle or a missing state leaves the view model untouched.
        savedInstanceState?.let { savedInstState ->
            (savedInstState.get(CONFIG_VIEW_STATE_BUNDLE_KEY) as ConfigViewState?)?.let { state ->
                viewModel.setViewState(state)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.viewState.value?.configField?.initialConfigurations = null //erase initialConfigurations from the state
        // The state is parceled after initialConfigurations has been cleared, so the restored
        // state does not carry that list.
        outState.putParcelable(
            CONFIG_VIEW_STATE_BUNDLE_KEY,
            viewModel.viewState.value
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the question is built. createQuestion sets the current
        // option in the view model, which onSelectItem and saveConfigData later read.
        subscribeObservers()

        createQuestion()

        initButtons()
    }

    private fun initButtons(){
        val nextButton = requireView().findViewById<ImageButton>(R.id.config_next_button)
        val backButton = requireView().findViewById<ImageButton>(R.id.config_back_button)
        val applyButton = requireView().findViewById<Button>(R.id.apply_only_btn)

        nextButton.setOnClickListener {
            // mChildValue is read at click time, so the bundle carries whatever the controls last
            // reported.
            val bundle = bundleOf(CHILD_VALUE to mChildValue)

            // With the "-1" value the chain ends at the reboot screen. Any other id re-enters this
            // fragment, whose createQuestion then matches that id against config.id.
            if (mChildValue == "-1"){
                findNavController().navigate(R.id.action_initialQuestionFragment_to_initialRebootFragment)
            }else {
                findNavController().navigate(
                    R.id.action_initialQuestionFragment_self,
                    bundle
                )
            }

            // Records mValue against the option the view model currently holds as current.
            saveConfigData(mValue)
        }

        backButton.setOnClickListener {
            // The view model drops a parameters item before going back, which keeps the collected
            // parameters in step with the questions still on the stack.
            viewModel.removeParametersItem()
            activity?.onBackPressed()
        }

        applyButton.setOnClickListener {
            // Posting needs both the SSID check to pass and the connection state to be CONNECTED.
            // Either failure shows the same dialog, whose positive button is handled in
            // positiveButtonDialog.
            if (chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid())){
                if (chargerConnectionManager.state==ChargerConnectionManager.ConnectionState.CONNECTED) {
                        viewModel.setStateEvent(ConfigStateEvent.PostChargerParametersEvent(
                            requireActivity(),
                            viewModel.parametersMap,
                            false)
                        )
                }else{
                    //inform user that he is supposed to connect to charger's wifi hotspot
                    DefaultDialogFragment(this, 0, R.string.reconnect_wifi_connection_fragment, LOST_CONNECTION_DIALOG_NUMBER)
                        .show(childFragmentManager, null)
                }
            }else{
                DefaultDialogFragment(this, 0, R.string.reconnect_wifi_connection_fragment, LOST_CONNECTION_DIALOG_NUMBER)
                    .show(childFragmentManager, null)
            }
        }

    }

    fun subscribeObservers(){
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->

            viewState.parametersFields.paramResponseHolder?.let { params ->

                if (!params.params.isNullOrEmpty() || params.status == "SUCCESS"){
                    viewModel.setParametersHolder(null) //reset params
                    findNavController().navigate(R.id.action_global_configurationMenu)
                }
            }
        })
    }

    /**
     * Shows the config option that matches the child value passed in the arguments, together
     * with the reboot flag of the initial configuration, and sets it as the current option.
     */
    private fun createQuestion(){
        val initialConfig = viewModel.getInitialConfiguration()
        val childValue = arguments?.getString(CHILD_VALUE)
        val reboot = initialConfig?.reboot
        // Every option is tested. For the initial value, an option matches by its initial level,
        // compared as an Int. Otherwise it matches by id: for example, childValue "5" selects the
        // option whose id is "5". When no option matches, no question is shown. When several
        // match, each is applied in turn and the last one stays current.
        initialConfig?.config_options?.forEach { config ->
            when{
                childValue == INITIAL_VALUE && config.initial == childValue.toInt() -> {   //initial question of the first level
                    viewModel.setConfigOption(config)                  //set current option before the controls report their first value
                    setConfigQuestionsProperties(config, reboot)        //view config list
                }
                config.id == childValue -> {                            //question selected by the previous answer
                    viewModel.setConfigOption(config)
                    setConfigQuestionsProperties(config, reboot)
                }
            }

        }

    }

    private fun setConfigQuestionsProperties(configOption: ConfigOptions, reboot: Boolean?) {
        // Only the first value's child decides the apply-only layout.
        val value = configOption.optionsDescriptor?.values?.get(0)
        val applyOnly = value?.child

        // Example: reboot false with values[0].child "" hides back and next and shows apply. A
        // null reboot flag does not count as false, so the navigation buttons stay.
        if (reboot == false && (applyOnly == null || applyOnly == "") ){
            requireView().findViewById<ImageButton>(R.id.config_back_button).visibility = View.GONE   //if it does not containt any configs to further ask
            requireView().findViewById<ImageButton>(R.id.config_next_button).visibility = View.GONE
            requireView().findViewById<Button>(R.id.apply_only_btn).visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.config_question_textview).text = configOption.getLocalizationLabel(
            configOption, getString(R.string.app_default_lang_code)
        )

        val question = requireView().findViewById<TextView>(R.id.config_description_textview)
        question.text = (configOption.getLocalizationDescription(
            configOption, getString(R.string.app_default_lang_code)
        ))

        // lineCount is only known after layout, so the check is posted. Descriptions that fit on
        // one line are centered.
        question.post {
            if (requireView().findViewById<TextView>(R.id.config_description_textview).lineCount == 1){
                requireView().findViewById<TextView>(R.id.config_description_textview).gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        //initialize view specific
        when(configOption.optionsDescriptor?.controlType){
            NUMBER_VIEW_TYPE -> {
                requireView().findViewById<RelativeLayout>(R.id.container_current_limit_dynamic).visibility = View.VISIBLE
                initTicker(configOption)
            }
            PICKER_VIEW_TYPE ->{
                requireView().findViewById<NumberPicker>(R.id.question_text_picker).visibility = View.VISIBLE
                initPicker(configOption)
            }
            TEXT_VIEW_TYPE-> {
                requireView().findViewById<EditText>(R.id.question_edittext).visibility = View.VISIBLE
                initText(configOption)
            }
            LED_SLIDER_VIEW_TYPE->{
                requireView().findViewById<ConstraintLayout>(R.id.led_slider).visibility = View.VISIBLE
                initSlider(configOption)
            }
            TRIPLE_VIEW_TYPE->{
                requireView().findViewById<ConstraintLayout>(R.id.triple_control).visibility = View.VISIBLE
                initTripleControl(configOption)
            }
            ANIMATED_IMAGE_VIEW_TYPE ->{
                requireView().findViewById<ConstraintLayout>(R.id.animated_image_container).visibility = View.VISIBLE
                initAnimatedImage(configOption)
            }
        }

    }

    private fun initPicker(configOption: ConfigOptions) {
        var pickerController: PickerController? = null

        // The picker is created only when the view model holds a parameters map item for this
        // option id, and that item becomes its default index. Without one the picker stays visible
        // but is not configured.
        viewModel.getParametersMapItem(configOption.id)?.let { defaultIndex ->

            pickerController = PickerController(
                requireActivity(),
                this,
                requireView().findViewById(R.id.question_text_picker),
                defaultIndex
            )
        }

        pickerController?.let {
            it.setConfigPicker(configOption)
        }
    }

    private fun initTicker(configOption: ConfigOptions){
        val tickerController = TickerController(
            requireContext(),
            this
        )
        // The ticker is given the add and subtract buttons and the text it updates.
        tickerController.setConfigTicker(
            configOption,
            requireView().findViewById(R.id.add_image_button_dynamic),
            requireView().findViewById(R.id.substract_image_button_dynamic),
            requireView().findViewById(R.id.current_limit_dynamic)
        )
    }

    private fun initText(configOption: ConfigOptions){
        val textController = TextController(
            requireActivity(),
            this
        )
        // The hint comes from the label of the first value, or is null when the option has no
        // values.
        requireView().findViewById<EditText>(R.id.question_edittext).hint = configOption.optionsDescriptor?.values?.let { item ->
           textController.getLabelForView(item, 0)
        }
        textController.setConfigText(configOption, requireView().findViewById(R.id.question_edittext))
    }

    private fun initSlider(configOption: ConfigOptions){
       val slider = LedSlider(
            requireView().findViewById(R.id.led_brightness_image_background),
            requireView().findViewById(R.id.led_brightness_slider),
            this
        )
        // The listener is attached and the default brightness applied before the option's own
        // settings, which run last.
        slider.setSliderListener()
        slider.setDefaultValueLedBrightness()
        slider.setConfigSlider(configOption)
    }

    private fun initTripleControl(configOption: ConfigOptions){
        val textController = TextController(
            requireActivity(),
            this
        )
        // The three labels and the three placeholders use value indices 0, 1 and 2 in order.
        requireView().findViewById<TextView>(R.id.label1_triple_tv).text = configOption.optionsDescriptor?.values?.let { values ->
            textController.getLabelForView(values, 0)
        }

        requireView().findViewById<TextView>(R.id.label2_triple_tv).text = configOption.optionsDescriptor?.values?.let { values ->
            textController.getLabelForView(values, 1)
        }

        requireView().findViewById<TextView>(R.id.label3_triple_tv).text = configOption.optionsDescriptor?.values?.let { values ->
            textController.getLabelForView(values, 2)
        }

        requireView().findViewById<EditText>(R.id.triple1_et).hint = configOption.optionsDescriptor?.values?.let { values ->
            textController.getPlaceholderForView(values, 0)
        }

        requireView().findViewById<EditText>(R.id.triple2_et).hint = configOption.optionsDescriptor?.values?.let { values ->
            textController.getPlaceholderForView(values, 1)
        }

        requireView().findViewById<EditText>(R.id.triple3_et).hint = configOption.optionsDescriptor?.values?.let { values ->
            textController.getPlaceholderForView(values, 2)
        }

        // All three edit texts are bound to the same controller and option, so each field reports
        // through the same onSelectItem.
        textController.setConfigText(configOption, requireView().findViewById(R.id.triple1_et))
        textController.setConfigText(configOption, requireView().findViewById(R.id.triple2_et))
        textController.setConfigText(configOption, requireView().findViewById(R.id.triple3_et))
    }

    private fun initAnimatedImage(configOption: ConfigOptions){
        AnimatedImageController(
            requireView().findViewById(R.id.animated_image),
            requireActivity(),
            requestManager,
            this
        ).setConfigAnimatedImage(configOption)
    }


    // Called by the controllers whenever the shown control yields a value.
    override fun onSelectItem(childValue: String?, value: String?, valueIndex: Int){
        //childValue decides which question the next button leads to
        value?.let {
            mValue = value
        }

        // The type is compared in lowercase with Locale.ROOT. A null type compares unequal, so it
        // takes the non-triple path.
        if (viewModel.getConfigOption().optionsDescriptor?.type?.lowercase(Locale.ROOT).equals("triple")){
            val et1Value = requireView().findViewById<EditText>(R.id.triple1_et).text.toString()
            val et2Value = requireView().findViewById<EditText>(R.id.triple2_et).text.toString()
            val et3Value = requireView().findViewById<EditText>(R.id.triple3_et).text.toString()
            // For triple options the answer is rebuilt from all three fields, whatever value was
            // passed, and mChildValue is left unchanged.
            mValue = getEditTextValues(et1Value, et2Value, et3Value)
        }else if (childValue!=null && value!=null){
            // The next target changes only when both childValue and value are present.
            mChildValue = childValue
        }

        showApplyOnlyButton(childValue, value)
    }

    private fun getEditTextValues(et1Value: String, et2Value: String, et3Value: String): String{
        //empty fields are sent as "0"
        return "${if (et1Value.isEmpty()) "0" else et1Value},${if (et2Value.isEmpty()) "0" else et2Value},${if (et3Value.isEmpty()) "0" else et3Value}"
    }


    private fun showApplyOnlyButton(childValue: String?, value: String?){
        val config = viewModel.getInitialConfiguration()

        var size = 0

        // The condition does not depend on the loop item, so size ends up either 0 or the number
        // of values of the current option.
        viewModel.getConfigOption().optionsDescriptor?.values?.forEach { value ->
            if (childValue == "-1" || childValue == "" || childValue == null){
                size++
            }
        }

        //in a config without reboot, save the selection right away if it leads to no further question
        if (config != null) {
            // Example: reboot false, childValue "-1" and three values give size 3, so the value is
            // saved immediately. With a real child id, size is 0 and saving waits for the next
            // button.
            if (!config.reboot && size>0){
                saveConfigData(value)
            }
        }
    }

    // The same parameter built from the current option goes three ways: into the charger post,
    // into the parameters keyed by option id that the apply button sends, and into Room.
    private fun saveConfigData(value: String?){
        viewModel.getConfigOption().let {config ->

            val parameter = Parameter(
                config.id,
                config.optionKey,
                config.optionsDescriptor?.type,
                config.optionsDescriptor?.dataType?.value,
                value
            )

            viewModel.setChargerConfigPost(
                parameter
            )

            //register parameters for the post request
            viewModel.addParameter(
                config.id,
                Parameter(
                    config.id,
                    config.optionKey,
                    config.optionsDescriptor?.type,
                    config.optionsDescriptor?.dataType?.value,
                    value
                )
            )


            viewModel.insertChargerConfigInRoom(
                parameter
            )
        }
    }


    override fun positiveButtonDialog(dialogNumber: Int) {
        // Only the lost-connection dialog leads somewhere: to the reconnect screen, with
        // FROM_REBOOT set to false.
        if (dialogNumber == LOST_CONNECTION_DIALOG_NUMBER){
            val bundle = bundleOf(FROM_REBOOT to false)
            findNavController().navigate(R.id.action_initialQuestionFragment_to_reconnectInitialConfigFragment, bundle)
        }
    }

    // A negative answer keeps the user on the current question.
    override fun negativeButtonDialog(dialogNumber: Int) { }

}
