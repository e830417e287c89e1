/*
 * Shows one step of a tester questionnaire, chosen by the child value in the navigation arguments,
 * and records the answer before moving on. onViewCreated finds the matching tester option in the
 * view model's tester flow, then fills in the question, the description, an optional image and one
 * input control picked by the option's control type. Controls and the observer report picks
 * through onSelectItem, which stores the child id, value and index in the view model. The next
 * button reads those values to open either this fragment again for the next child or the reboot
 * screen, and then saves the answer as tester parameters. Back removes this step's saved
 * parameters, and the back-pressed flag tells the observer to restore the saved value instead of
 * applying validation results.
 */
package com.calrilix.bits.jumpstart.ui.main.testing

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.ValidationFailure
import com.calrilix.bits.jumpstart.model.main.common.ValidationSuccess
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.model.main.testing.post.TesterParameters
import com.calrilix.bits.jumpstart.ui.main.DefaultDialogFragment
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener
import com.calrilix.bits.jumpstart.ui.main.testing.state.TESTER_VIEW_STATE_BUNDLE_KEY
import com.calrilix.bits.jumpstart.ui.main.testing.state.TestingChargerStateEvent
import com.calrilix.bits.jumpstart.ui.main.testing.state.TestingChargerViewState
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.childId
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.message
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.testerFlow
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.value
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.valueIndex
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.setChildId
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.setMessage
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.setTesterOption
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.setValue
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.setValueIndex
import com.calrilix.bits.jumpstart.util.Constants.Companion.ANIMATED_IMAGE_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.CHECK_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.CHILD_VALUE
import com.calrilix.bits.jumpstart.util.Constants.Companion.INITIAL_VALUE
import com.calrilix.bits.jumpstart.util.Constants.Companion.LOST_CONNECTION_DIALOG_NUMBER
import com.calrilix.bits.jumpstart.util.Constants.Companion.NUMBER_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.PICKER_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.Constants.Companion.TEXT_VIEW_TYPE
import com.calrilix.bits.jumpstart.util.controller.AnimatedImageController
import com.calrilix.bits.jumpstart.util.controller.PickerController
import com.calrilix.bits.jumpstart.util.controller.TextController
import com.calrilix.bits.jumpstart.util.controller.TickerController
import com.calrilix.bits.jumpstart.util.controller.ValidationController
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * The injected Glide RequestManager loads the static question image and is passed on to the
 * animated image controller. The fragment is also the NextQuestionListener handed to every
 * controller and the listener for its own dialogs.
 */
@AndroidEntryPoint
class TestingQuestionFragment constructor(
    private val requestManager: RequestManager
): Hilt_TestingQuestionFragment(R.layout.fragment_testing_question), NextQuestionListener, DefaultDialogFragment.DialogListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state is read with a nullable cast, so a bundle without the key leaves the
        // view model's state unchanged.
        if(savedInstanceState != null){
            (savedInstanceState[TESTER_VIEW_STATE_BUNDLE_KEY] as TestingChargerViewState?)
                ?.let { viewState ->
                    viewModel.setViewState(viewState)
                }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val viewState = viewModel.viewState.value

        // Tester options are left out of the saved state
        viewState?.testerOptionsField?.testerOptions = null

        // The state may be null here, and putParcelable stores it as is; onCreate tolerates that
        // through its nullable cast.
        outState.putParcelable(
            TESTER_VIEW_STATE_BUNDLE_KEY,
            viewState
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val childValue = arguments?.getString(CHILD_VALUE)
        // All three steps get the same argument value. The observer compares it with the
        // validation id, and the buttons use it as the key for saving and removing this step's
        // parameters.
        createQuestion(childValue)
        subscribeObservers(childValue)
        initButtons(childValue)
    }

    private fun initButtons(childValue: String?) {
        requireView().findViewById<ImageButton>(R.id.tester_next_button).setOnClickListener {
            viewModel.setBackPressed(false)
            // A non-empty child id set by the current control leads to another instance of this
            // fragment with that id as its argument. A null or empty id ends the questions at the
            // reboot screen.
            if(viewModel.childId != null && viewModel.childId != ""){
                val bundle = bundleOf(CHILD_VALUE to viewModel.childId)
                findNavController().navigate(
                    R.id.action_testingQuestionFragment_self,
                    bundle
                )
            } else {
                findNavController().navigate(
                    R.id.action_testingQuestionFragment_to_rebootTesterFragment
                )
            }
            // The answer is saved under this fragment's own child value, while viewModel.childId
            // already names the next step.
            saveTesterData(childValue)
        }

        requireView().findViewById<ImageButton>(R.id.tester_back_button).setOnClickListener {
            // The flag is set before popping, so the observer of the fragment being returned to
            // shows its stored answer rather than reapplying validation.
            viewModel.setBackPressed(true)
            if (childValue != null) {
                // Dropping this step's parameters means a step left with back is not kept among
                // the collected results.
                viewModel.removeParametersItem(childValue)
            }
            activity?.onBackPressed()
        }
    }

    private fun subscribeObservers(childValue: String?) {
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            val isSame = viewState.validationFields.id == childValue

            // Validation results are applied only when they belong to this step, meaning their id
            // equals the child value, and the user is not coming back with the back button.
            if(isSame && !viewModel.getBackPressed()){
                val validationSuccess = viewState.validationFields.validationSuccess
                if (validationSuccess != null) {
                    if (validationSuccess.description != null) {
                        // The label is localized with the app's default language code. It is kept
                        // in the view model so that saveTesterData can store it for check-type
                        // steps.
                        ValidationSuccess.getLocalizationLabel(
                            validationSuccess,
                            getString(R.string.app_default_lang_code)
                        ).also { message->
                            if (!message.isNullOrEmpty()) {
                                viewModel.setMessage(message)
                                requireView().findViewById<TextView>(R.id.response_validation_tv)
                                    .text = message
                            }
                        }
                    }
                }
                val validationFailure = viewState.validationFields.validationFailure
                if (validationFailure != null) {
                    if (validationFailure.description != null) {
                        // Failure messages follow the same path as success messages. If both are
                        // present, the failure text is written last and wins in the view model and
                        // the text view.
                        ValidationFailure.getLocalizationLabel(
                            validationFailure,
                            getString(R.string.app_default_lang_code)
                        ).also { message->
                            if (!message.isNullOrEmpty()) {
                                viewModel.setMessage(message)
                                requireView().findViewById<TextView>(R.id.response_validation_tv)
                                    .text = message
                            }
                        }
                    }
                }
                val currentValue = viewState.validationFields.currentValue
                val childId = viewState.validationFields.childValue
                requireView().findViewById<TextView>(R.id.value_validation_tv).text =
                    currentValue

                if (currentValue != null) {
                    // The validated value becomes the current answer with index 0, so the next
                    // button saves it like a value picked by a control.
                    onSelectItem(childId, currentValue, 0)
                }
            } else if(viewModel.getBackPressed()) {
                // On return through back, the stored parameters for this step refill the views.
                // Only check-type steps show the message, because saveTesterData stores an empty
                // message for every other type.
                val parameters = childValue?.let { viewModel.getParametersItem(it) }
                val controlType = parameters?.testerOptions?.optionsDescriptor?.controlType
                if(controlType == CHECK_VIEW_TYPE){
                    requireView().findViewById<TextView>(R.id.response_validation_tv)
                        .text = parameters?.message
                }
                requireView().findViewById<TextView>(R.id.value_validation_tv).text = parameters?.value
            }

        })
    }

    private fun createQuestion(childValue: String?) {
        var currentTestingOption: TesterOptions? = null
        viewModel.testerFlow?.testerOptions?.let { testerOptions ->
            for (testerOption in testerOptions) {
                // An option matches either when the child value equals INITIAL_VALUE and the
                // option's initial equals that value as an integer, or when its id equals the
                // child value. toInt is reached only in the first case, so it always parses the
                // INITIAL_VALUE constant. The loop has no break, so the last matching option wins.
                if (((childValue == INITIAL_VALUE && testerOption.initial == childValue?.toInt())
                            || testerOption.id == childValue)
                        ) {
                    currentTestingOption = testerOption
                }
            }
        }


        currentTestingOption?.let { testerOption ->
            setTesterQuestionsProperties(testerOption)
        }

        // If nothing matches, null is stored and no question views are set up.
        viewModel.setTesterOption(currentTestingOption)
    }

    private fun setTesterQuestionsProperties(testerOption: TesterOptions) {
        requireView().findViewById<TextView>(R.id.tester_question_textview).text =
            testerOption.getLocalizationLabel(testerOption, getString(R.string.app_default_lang_code))


        requireView().findViewById<TextView>(R.id.tester_description_textview).also { textView ->
            textView.text = testerOption.getLocalizationDescription(testerOption, getString(R.string.app_default_lang_code))
            // post defers the check until after layout, when lineCount is known, so a one-line
            // description is centered horizontally. The view is looked up again because the
            // fragment's view may be gone by then.
            textView.post {
                val tv = view?.findViewById<TextView>(R.id.tester_description_textview)
                if(tv?.lineCount == 1)
                    tv.gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        testerOption.optionsDescriptor?.showImage?.let { image ->
            if(image.isNotEmpty()){
                requireView().findViewById<ImageView>(R.id.tester_image).visibility = View.VISIBLE
                // The image string is resolved by name as a drawable of this package;
                // getIdentifier returns 0 when no such drawable exists.
                val testImage = resources.getIdentifier("drawable/$image", null,
                    context?.packageName)

                requestManager.load(testImage).into(requireView().findViewById(R.id.tester_image))
            }
        }

        // Only the container for the given control type is made visible; an unlisted type shows no
        // input control.
        when (testerOption.optionsDescriptor?.controlType) {
            TEXT_VIEW_TYPE -> {
                requireView().findViewById<EditText>(R.id.question_edittext).visibility = View.VISIBLE
                initTextController(testerOption)
            }
            PICKER_VIEW_TYPE -> {
                requireView().findViewById<NumberPicker>(R.id.question_text_picker).visibility = View.VISIBLE
                initPickerController(testerOption)
            }
            NUMBER_VIEW_TYPE -> {
                requireView().findViewById<RelativeLayout>(R.id.container_current_limit_dynamic).visibility = View.VISIBLE
                initTickerController(testerOption)
            }
            CHECK_VIEW_TYPE -> {
                requireView().findViewById<ConstraintLayout>(
                    R.id.validation_view
                ).visibility = View.VISIBLE
                initValidationController(testerOption)
            }
            ANIMATED_IMAGE_VIEW_TYPE -> {
                requireView().findViewById<ConstraintLayout>(R.id.animated_image_container).visibility = View.VISIBLE
                initAnimatedImage(testerOption)
            }
        }
    }

    private fun initPickerController(testerOption: TesterOptions) {
        // The picker is set up only when getTesterParameter returns a value for this option id,
        // and that value, converted with toInt, is passed to PickerController.
        viewModel.getTesterParameter(testerOption.id)?.toInt()?.let { testerValue ->
            PickerController(requireActivity(), this, requireView().findViewById(R.id.question_text_picker), testerValue).setTestPicker(testerOption)
        }
    }

    private fun initTickerController(testerOption: TesterOptions) {
        TickerController(requireContext(), this).setTestTicker(testerOption,
            requireView().findViewById(R.id.add_image_button_dynamic),
            requireView().findViewById(R.id.substract_image_button_dynamic),
            requireView().findViewById(R.id.current_limit_dynamic))
    }

    private fun initTextController(testerOption: TesterOptions) {

        TextController(requireActivity(), this).setTesterText(
            testerOption,
            requireView().findViewById(R.id.question_edittext)
        )
    }

    private fun initValidationController(testerOption: TesterOptions) {
        val validationController = ValidationController(this)
        // Next-button state is set through both the normal and the gray next button before any
        // check is made.
        validationController.checkBtnNotClicked(testerOption, requireView().findViewById(R.id.tester_next_button), requireView().findViewById(R.id.tester_next_button_gray))

        requireView().findViewById<Button>(R.id.validation_btn).setOnClickListener {
            // Validation is requested only when the SSID check against the scanned SSID passes and
            // the connection state is CONNECTED. Otherwise the lost-connection dialog opens, and
            // its positive button leads to the reconnect screen.
            if(chargerConnectionManager.getCurrentSsid(chargerConnectionManager.getScannedSsid())
                && chargerConnectionManager.state == ChargerConnectionManager.ConnectionState.CONNECTED){

                // The event is posted only when a validation descriptor exists, but
                // checkBtnClicked runs in either case.
                testerOption.optionsDescriptor?.validationDescriptor?.let { validationDescriptor ->
                    viewModel.setStateEvent(
                        TestingChargerStateEvent.GetValidationEvent(
                            testerOption,
                            validationDescriptor
                        )
                    )
                }
                validationController.checkBtnClicked(testerOption, requireView().findViewById(R.id.tester_next_button), requireView().findViewById(R.id.tester_next_button_gray))
            } else {
                DefaultDialogFragment(
                    this,
                    0,
                    R.string.reconnect_wifi_connection_fragment,
                    LOST_CONNECTION_DIALOG_NUMBER
                ).show(childFragmentManager, null
                )
            }
        }
    }

    private fun initAnimatedImage(testerOption: TesterOptions) {
        AnimatedImageController(
            requireView().findViewById(R.id.animated_image),
            requireActivity(),
            requestManager,
            this
        ).setTestAnimatedImage(
            testerOption
        )
    }

    /**
     * Controls and the observer call this method. The three values stay in the view model until
     * the next button saves them and navigates.
     */
    override fun onSelectItem(childValue: String?, value: String?, valueIndex: Int) {
        viewModel.setChildId(childValue)
        viewModel.setValue(value)
        viewModel.setValueIndex(valueIndex)
    }

    private fun saveTesterData(childValue: String?) {
        val testerOptionItem = viewModel.getTesterOptionItem(childValue)
        var testerParameters: TesterParameters? = null
        // For example, a check-type step with stored message "OK" and value "12" saves
        // TesterParameters(option, childId, "12", index, "OK") under the option id, while other
        // control types save an empty message.
        val message = if(testerOptionItem?.optionsDescriptor?.controlType == CHECK_VIEW_TYPE) viewModel.message else ""
        if (testerOptionItem != null) {
            // With no current value, nothing is saved for this step.
            viewModel.value?.let { currentValue ->
                testerParameters = TesterParameters(testerOptionItem, viewModel.childId,
                    currentValue, viewModel.valueIndex, message
                )
            }

            testerParameters?.let { params ->
                viewModel.addTesterParameter(testerOptionItem.id, params)
            }
        }
    }

    override fun positiveButtonDialog(dialogNumber: Int) {
        // Only the lost-connection dialog has a positive action; other dialog numbers are ignored.
        when(dialogNumber){
            LOST_CONNECTION_DIALOG_NUMBER -> findNavController().navigate(R.id.action_testingQuestionFragment_to_reconnectTesterFragment)
        }
    }

    /**
     * The negative button only closes the dialog, and no state changes.
     */
    override fun negativeButtonDialog(dialogNumber: Int) { }
}
