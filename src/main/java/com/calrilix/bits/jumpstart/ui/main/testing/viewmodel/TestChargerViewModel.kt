/*
 * A view model for the charger testing screen that turns state events into data states through
 * TestingRepository and merges the results into its view state. setStateEvent looks up the charger
 * type only once and caches it, then requests either the tester menu or a validation check. Each
 * event emits one DataState through launchJob. The tester options and parameters the user picks
 * are kept in two in-memory maps, which the screen fills and reads through the add and get methods
 * and which are cleared together. Parameters can also be posted to Firebase from viewModelScope,
 * and a back-press flag is kept for the screen to query.
 */
package com.calrilix.bits.jumpstart.ui.main.testing.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.model.main.testing.post.TesterParameters
import com.calrilix.bits.jumpstart.repository.main.testing.TestingRepository
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationResult
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository
import com.calrilix.bits.jumpstart.ui.BaseViewModel
import com.calrilix.bits.jumpstart.ui.main.testing.state.TestingChargerStateEvent
import com.calrilix.bits.jumpstart.ui.main.testing.state.TestingChargerViewState
import com.calrilix.bits.jumpstart.ui.toDataErrorState
import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class TestChargerViewModel
@Inject
constructor(
    private val chargerIdentificationRepository: ChargerIdentificationRepository,
    private val testerRepository: TestingRepository,
    private val sharedPreferences: SharedPreferences,
    private val chargerConnectionManager: ChargerConnectionManager,
) : BaseViewModel<TestingChargerViewState>() {
    // Null until the first event runs, so whichever event comes first pays for the repository
    // lookup; after that every event reuses the stored value.
    private var chargerType: ChargerType? = null

    /**
     * HashMap that stores any test parameters chosen by the user, keyed by question id.
     * */
    private var testerParameterMap: HashMap<String, TesterParameters> = hashMapOf()

    /**
     * HashMap that stores any test options chosen by the user, keyed by id.
     * */
    private var testerOptionsMap: HashMap<String, TesterOptions> = hashMapOf()

    // Written only by setBackPressed and read only by getBackPressed; no other code in this view
    // model consults it.
    private var hasBackpressed: Boolean = false

    // region TestChargerViewModel - viewState & stateEvent

    override fun handleNewData(data: TestingChargerViewState) {
        // The menu object, testerOptions, status value, paramResponseHolder and parameter are
        // skipped when null, so a result that fills only its own section keeps the others. Every
        // other field is pushed as it is, so a null in the new data overwrites the current value.
        data.let { viewState ->
            viewState.testerField.testerMenuObject?.let { setTesterMenuObject(it) }
            viewState.testerOptionsField.testerOptions?.let { testerOptions ->
                setTesterOption(testerOptions)
            }
            viewState.testerStatusFields.testerStatusValue?.let { setTesterStatusValue(it) }
            viewState.parametersFields.paramResponseHolder?.let { paramResponseHolder ->
                setParametersHolder(paramResponseHolder)
            }
            setApplyAndRebootStatus(viewState.parametersFields.rebootSuccess)
            viewState.parametersFields.parameter?.let { setParameter(it) }
            setValidationSuccess(viewState.validationFields.validationSuccess)
            setValidationFailure(viewState.validationFields.validationFailure)
            setCurrentValue(viewState.validationFields.currentValue)
            setChildValue(viewState.validationFields.childValue)
            setQuestionId(viewState.validationFields.id)
        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Returns without launching anything when isJobAlreadyActive reports this event, so a
        // second request for the same event is ignored while the first is still running.
        if (isJobAlreadyActive(stateEvent)) {
            return
        }

        launchJob(stateEvent, jobFunction = flow {
            // The cached type is used if present; otherwise the repository is asked and the answer
            // is stored, so later events go straight to their request.
            val chargerType = chargerType ?: chargerIdentificationRepository.getChargerType()
                    .also { this@TestChargerViewModel.chargerType = it }

            // Each branch fills only its own section of TestingChargerViewState and leaves the
            // rest at their defaults. For validation, Success and Failure both carry currentValue,
            // childValue and id and differ only in which of validationSuccess or validationFailure
            // is set. Error is turned into an error state by toDataErrorState.
            val dataState = when (stateEvent) {
                is TestingChargerStateEvent.GetTesterMenuObjectsListEvent ->
                    DataState.data(
                        response = null,
                        data = TestingChargerViewState(
                            testerField = TestingChargerViewState.TesterFields(
                                testerMenuObject = testerRepository.getTesterMenuObject(chargerType)
                            )
                        ),
                        stateEvent = stateEvent
                    )

                is TestingChargerStateEvent.GetValidationEvent -> when (
                    val validationResult =
                        testerRepository.checkScheme(
                            chargerType,
                            stateEvent.testerOptions,
                            stateEvent.validationDescriptor
                        )) {
                    is ValidationResult.Success -> DataState.data(
                        response = null,
                        data = TestingChargerViewState(
                            validationFields = TestingChargerViewState.ValidationFields(
                                validationSuccess = validationResult.validationSuccess,
                                currentValue = validationResult.currentValue,
                                childValue = validationResult.childValue,
                                id = validationResult.id
                            )
                        ),
                        stateEvent = stateEvent
                    )

                    is ValidationResult.Failure -> DataState.data(
                        response = null,
                        data = TestingChargerViewState(
                            validationFields = TestingChargerViewState.ValidationFields(
                                currentValue = validationResult.currentValue,
                                validationFailure = validationResult.validationFailure,
                                childValue = validationResult.childValue,
                                id = validationResult.id
                            )
                        ),
                        stateEvent = stateEvent
                    )

                    is ValidationResult.Error -> validationResult.apiResult.toDataErrorState(stateEvent)
                }

                else -> {
                    // Any event other than the menu and validation events ends here as an error
                    // response that has no UI component.
                    val response = Response(
                        message = ErrorHandling.INVALID_STATE_EVENT,
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Error()
                    )
                    DataState.error(response = response, stateEvent = stateEvent)
                }
            }
            // Exactly one data state is emitted per event, whichever branch produced it.
            emit(dataState)
        })
    }

    override fun initNewViewState(): TestingChargerViewState {
        return TestingChargerViewState()
    }

    // endregion TestChargerViewModel - viewState & stateEvent

    override fun onCleared() {
        super.onCleared()
        // Cancels jobs still started through launchJob so that their flows stop when the view
        // model goes away.
        cancelActiveJobs()
    }

    // A second call with the same id replaces the option stored earlier; getTesterOptionItem reads
    // it back by the same id.
    fun addTesterOption(id: String?, testerOption: TesterOptions) {
        // the id may be null, so the map is written through a nullable-key view
        @Suppress("UNCHECKED_CAST")
        (testerOptionsMap as MutableMap<String?, TesterOptions>)[id] = testerOption
    }

    // Returns null when nothing is stored under the id. A null id finds the entry that
    // addTesterOption stored under null.
    fun getTesterOptionItem(id: String?): TesterOptions? {
        return testerOptionsMap[id]
    }

    fun addTesterParameter(questionId: String?, testerParameter: TesterParameters) {
        // the question id may be null, so the map is written through a nullable-key view
        @Suppress("UNCHECKED_CAST")
        (testerParameterMap as MutableMap<String?, TesterParameters>)[questionId] = testerParameter
    }

    // Gives 0, not null, both for an id that was never added and when the lookup throws. For
    // example, after removeParametersItem("q1"), getTesterParameter("q1") returns 0.
    fun getTesterParameter(id: String): Int? = try {
        if (testerParameterMap.containsKey(id)) {
            testerParameterMap[id]?.valueIndex
        } else 0
    } catch (e: Exception) {
        0
    }

    // Returns testerParameterMap itself, not testerOptionsMap, and hands out the same instance, so
    // any edit the caller makes changes this view model's parameters.
    fun getTesterOptionsMap(): HashMap<String, TesterParameters> {
        return testerParameterMap
    }

    fun getParametersItem(id: String?): TesterParameters? {
        return testerParameterMap[id]
    }

    // Removing an id that is not present leaves the map unchanged.
    fun removeParametersItem(questionId: String) {
        testerParameterMap.remove(questionId)
    }

    // Returns at once with no result or error reported to the caller. Because the coroutine runs
    // in viewModelScope, it is cancelled if the view model is cleared before the post completes.
    fun insertPostTesterParametersToFirebase(
        flow: String?,
        parametersList: HashMap<String, TesterParameters>
    ) {
        viewModelScope.launch {
            testerRepository.postTesterParametersToFirebase(
                flow,
                parametersList
            )
        }
    }

    // Falls back to an empty string when no serial has been saved under this key.
    fun getSerialNumberCharger(): String? =
        sharedPreferences.getString(PreferenceKeys.SERIALNUMBER_CHARGER, "")

    // Clears only the two in-memory maps; the cached charger type and the back-press flag keep
    // their values.
    fun clearCacheAndPersistence() {
        clearMap()
    }

    private fun clearMap() {
        // Both maps are emptied together, so no options or parameters are left over after a clear.
        testerOptionsMap.clear()
        testerParameterMap.clear()
    }

    fun setBackPressed(hasPressed: Boolean) {
        hasBackpressed = hasPressed
    }

    fun getBackPressed(): Boolean = hasBackpressed
}
