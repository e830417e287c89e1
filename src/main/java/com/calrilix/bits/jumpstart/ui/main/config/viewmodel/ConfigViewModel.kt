/*
 * Drives a charger configuration screen by turning state events into one-shot flows that query or
 * post through the configuration repository and wrap each outcome in a DataState. handleNewData
 * takes the resulting ConfigViewState and hands each non-empty field group to the matching setter.
 * Alongside that, the view model holds screen-local state that survives between events: the cached
 * charger type, a reboot flag, pending parameters keyed by child value, chosen options keyed by
 * id, and a stack of parameter ids. The persistence helpers launch work in viewModelScope and
 * return before that work ends.
 */
package com.calrilix.bits.jumpstart.ui.main.config.viewmodel

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameterHolder
import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.google.gson.Gson
import com.calrilix.bits.jumpstart.repository.main.config.ConfigRepository
import com.calrilix.bits.jumpstart.repository.main.config.PostParameterResult
import com.calrilix.bits.jumpstart.repository.main.config.ReconnectResult
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository
import com.calrilix.bits.jumpstart.ui.BaseViewModel
import com.calrilix.bits.jumpstart.ui.toDataErrorState
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigStateEvent
import com.calrilix.bits.jumpstart.ui.main.config.state.ConfigViewState
import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.SuccessHandling
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * All collaborators come in through the constructor, and the editor is stored but not used here.
 */
class ConfigViewModel @Inject constructor(
    private val chargerConnectionManager: ChargerConnectionManager,
    private val configRepository: ConfigRepository,
    private val chargerIdentificationRepository: ChargerIdentificationRepository,
    private val sharedPreferences: SharedPreferences,
    private val editor: SharedPreferences.Editor
) : BaseViewModel<ConfigViewState>() {
    private val TAG = "ConfigDebug"
    /**
     * Filled lazily on the first event that runs, then reused by every later event until the view
     * model is gone.
     */
    private var chargerType: ChargerType? = null
    private var startedRebooting = false
    /**
     * Keyed by child value rather than by parameter id, so adding a second parameter under the
     * same child value replaces the first. Callers can read the map but cannot reassign it.
     */
    var parametersMap: HashMap<String, Parameter> = hashMapOf()
        private set
    /**
     * The key is nullable, so a null id is a valid entry.
     */
    private var configOptionsMap: HashMap<String?, ConfigOptions> = hashMapOf()
    /**
     * Parameter ids in the order addParameter received them; removeParametersItem treats this list
     * as a stack and takes from the end.
     */
    private val list: ArrayList<String> = arrayListOf()

    override fun handleNewData(data: ConfigViewState) {
        // Menu items and initial configurations
        data.configField.let { menuData ->
            setConfigMenuObject(menuData.configMenuObject)
            // Passed on even when null, unlike the single initialConfiguration below, which is
            // applied only when present.
            setInitialConfigurationsList(menuData.initialConfigurations)

            // Apply a single initial configuration if present
            if (menuData.initialConfiguration != null) {
                setInitialConfiguration(
                    menuData.initialConfiguration!!
                )
            }
        }
        // Passed on without a null check, so a state that carries no status value still reaches
        // the setter.
        data.configStatusFields.let { actionData ->
            setConfigStatusValue(actionData.configStatusValue)
        }
        data.configOptionsFields.let { optionsField ->
            // Options for one menu id
            if (optionsField.configOptions != null) {
                setConfigOption(
                    optionsField.configOptions
                )
            }
        }
        // Reboot time, reboot status and the single parameter are passed on unconditionally, while
        // the list and the holder are passed on only when non-null.
        data.parametersFields.let { parameterFields ->
            // 1.) Get parameters from user inputs
            if (parameterFields.parametersList != null) {
                setParametersList(
                    parameterFields.parametersList
                )
            }
            // 2.) Collect parameters from charger
            if (parameterFields.paramResponseHolder != null) {
                setParametersHolder(parameterFields.paramResponseHolder)
            }
            // 3.) Reboot time and apply status
            setConfigMenuObjectReboot(parameterFields.rebootTime)
            setApplyAndRebootStatus(parameterFields.rebootSuccess)
            setParameter(parameterFields.parameter)
        }
        // Led Brightness
        data.ledBrightnessFields.let { ledBrightnessFields ->
            // 1.) Get parameters from user inputs
            if (ledBrightnessFields.ledParametersList != null) {
                setLedParametersList(
                    ledBrightnessFields.ledParametersList
                )
            }
            // 2.) Collect parameters from charger
            if (ledBrightnessFields.ledParameterHolder != null) {
                setLedBrightness(ledBrightnessFields.ledParameterHolder)
            }
        }
    }

    /**
     * Each event kind produces exactly one DataState. The flow resolves the charger type first,
     * because the menu, initial data, post and reconnect branches all need it.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        // An event already running is dropped rather than queued, so a repeated tap does not start
        // a second request while the first is still running.
        if (isJobAlreadyActive(stateEvent)) {
            return
        } else {
            launchJob(
                stateEvent,
                flow {
                    // Branches that need the type assert it with !!. If getChargerType returns
                    // null, those flows end with a NullPointerException and the null is not
                    // cached, so the next event fetches the type again.
                    if (chargerType == null) {
                        chargerType = chargerIdentificationRepository.getChargerType()
                    }
                    val response = when (stateEvent) {
                        // 1.) Get menu locations
                        is ConfigStateEvent.GetConfigMenuObjectsListEvent -> {
                            val result = configRepository.getConfigMenuObject(chargerType!!)

                            DataState.data(
                                response = null,
                                data = ConfigViewState(
                                    configField = ConfigViewState.ConfigFields(
                                        configMenuObject = result
                                    )
                                ),
                                stateEvent = stateEvent
                            )
                        }
                        // 2.) Get initial configurations
                        is ConfigStateEvent.GetInitialConfigDataEvent -> {
                            val result = configRepository.getInitialConfigData(chargerType!!)

                            DataState.data(
                                response = null,
                                data = ConfigViewState(
                                    configField = ConfigViewState.ConfigFields(
                                        initialConfigurations = result
                                    )
                                ),
                                stateEvent = stateEvent
                            )
                        }
                        // Query the options of one question
                        is ConfigStateEvent.GetConfigOptionEvent -> {
                            // A missing question, seen as a null from getQuestion, becomes an
                            // error state and not an empty options field, so the options setter
                            // never receives null from here.
                            stateEvent.id.let { id ->
                                val result = configRepository.getQuestion(id)
                                if (result != null) {
                                    DataState.data(
                                        response = null,
                                        data = ConfigViewState(
                                            configOptionsFields =
                                                ConfigViewState.ConfigOptionsFields(
                                                    configOptions = result
                                                )
                                        ),
                                        stateEvent = stateEvent
                                    )
                                } else {
                                    DataState.error(
                                        response = Response(
                                            message =
                                                SuccessHandling.RESPONSE_CHECK_ROOM_QUERY,
                                            uiComponentType = UIComponentType.None(),
                                            messageType = MessageType.Error()
                                        ),
                                        stateEvent = stateEvent
                                    )
                                }
                            }
                        }
                        // Get all parameter changes for application
                        is ConfigStateEvent.GetParametersEvent -> {
                            val result = configRepository.getParameters()

                            DataState.data(
                                response = null,
                                data = ConfigViewState(
                                    parametersFields = ConfigViewState.ParameterFields(
                                        parametersList = result
                                    )
                                ),
                                stateEvent = stateEvent
                            )
                        }
                        is ConfigStateEvent.GetParameterEvent -> {
                            // Looked up by the option key of the event. As with questions, a null
                            // result becomes an error state that carries the room-query message.
                            val result = configRepository.getParameter(stateEvent.optionKey)
                            if (result != null) {
                                DataState.data(
                                    response = null,
                                    data = ConfigViewState(
                                        parametersFields =
                                        ConfigViewState.ParameterFields(
                                            parameter = result
                                        )
                                    ),
                                    stateEvent = stateEvent
                                )
                            } else {
                                DataState.error(
                                    response = Response(
                                        message = SuccessHandling.RESPONSE_CHECK_ROOM_QUERY,
                                        uiComponentType = UIComponentType.None(),
                                        messageType = MessageType.Error()
                                    ),
                                    stateEvent = stateEvent
                                )
                            }
                        }
                        // Post changed parameters, optionally with reboot
                        is ConfigStateEvent.PostChargerParametersEvent -> {
                            // On success the response holder and the reboot time go into the same
                            // ParameterFields, so handleNewData hands both to their setters in one
                            // pass. On failure the API result becomes an error state tied to this
                            // event.
                            when (
                                val result = configRepository.postChargerParameters(
                                    chargerType!!,
                                    stateEvent.parametersMap,
                                    stateEvent.reboot
                                )
                            ) {
                                is PostParameterResult.Success -> {
                                    DataState.data(
                                        response = null,
                                        data = ConfigViewState(
                                            parametersFields =
                                            ConfigViewState.ParameterFields(
                                                paramResponseHolder =
                                                    result.parameterResponseHolder,
                                                rebootTime = result.rebootTime
                                            )
                                        ),
                                        stateEvent = stateEvent
                                    )
                                }
                                is PostParameterResult.Error -> {
                                    result.apiResult.toDataErrorState(stateEvent)
                                }
                            }
                        }
                        // Post the LED brightness holder as number parameters; success only
                        // re-enables the screen's button.
                        is ConfigStateEvent.PostLedBrightnessEvent -> {
                            // The payload is parsed into a LedParameterHolder before anything is
                            // sent, and a payload Gson cannot parse throws here, before the
                            // repository is called.
                            val led = Gson().fromJson(stateEvent.jsonObject, LedParameterHolder::class.java)
                            // Each LED entry becomes a parameter whose first two arguments are
                            // both the key, typed as a number with the INT data type and the value
                            // turned into a string. For example, the entry "k" to 80 becomes
                            // Parameter("k", "k", "number", DataType.INT.value, "80") under the
                            // key "k".
                            val parameters = HashMap(led.params.associate { it.key to Parameter(it.key, it.key, "number", DataType.INT.value, "${it.value}") })
                            // The reboot request comes from the parsed holder itself, not from a
                            // field of the event.
                            when (val result = configRepository.postChargerParameters(chargerType!!, parameters, led.reboot_requested)) {
                                is PostParameterResult.Success -> DataState.data(response = null, data = ConfigViewState(), stateEvent = stateEvent)
                                is PostParameterResult.Error -> result.apiResult.toDataErrorState(stateEvent)
                            }
                        }
                        // Reconnect to the charger
                        is ConfigStateEvent.ReconnectChargerEvent -> {
                            // Success carries nothing back, so the state is an empty
                            // ConfigViewState; errors are converted the same way as in the
                            // parameter post.
                            when (val result = configRepository.reconnectCharger(chargerType!!)) {
                                is ReconnectResult.Success -> {
                                    DataState.data(
                                        response = null,
                                        data = ConfigViewState(),
                                        stateEvent = stateEvent
                                    )
                                }
                                is ReconnectResult.Error -> {
                                    result.apiResult.toDataErrorState(stateEvent)
                                }
                            }
                        }
                        else -> {
                            // Any event type not matched above gets an invalid-event error instead
                            // of being ignored, so the caller always receives a state.
                            DataState.error(
                                response = Response(
                                    message = ErrorHandling.INVALID_STATE_EVENT,
                                    uiComponentType = UIComponentType.None(),
                                    messageType = MessageType.Error()
                                ),
                                stateEvent = stateEvent
                            )
                        }
                    }
                    // Called once per event after the when has chosen the response.
                    emit(response)
                }
            )
        }
    }

    override fun initNewViewState(): ConfigViewState {
        return ConfigViewState()
    }

    /**
     * Running event jobs are cancelled after the base cleanup has run.
     */
    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }

    /**
     * Both the SSID and the WPA2 password must already be in shared preferences. If either one is
     * missing, this throws IllegalStateException before the connection manager is called.
     */
    fun connectToDevice() {
        val deviceName = sharedPreferences.getString(PreferenceKeys.LOGIN_SSID, null)
            ?: throw IllegalStateException("device name is required")
        val password = sharedPreferences.getString(PreferenceKeys.WPA2_PASSWORD, null)
            ?: throw IllegalStateException("password is required")
        chargerConnectionManager.connect(deviceName, password)
    }

    /**
     * Putting a second option under an existing id replaces the first.
     */
    fun addConfigOption(id: String?, configOption: ConfigOptions) {
        configOptionsMap[id] = configOption
    }

    /**
     * The id is pushed onto the list before the map is written, so one call adds one stack entry
     * even if the child value replaces an existing parameter.
     */
    fun addParameter(childValue: String, parameter: Parameter) {
        addIdToList(parameter.id)
        parametersMap[childValue] = parameter
    }

    /**
     * Returns the stored value as an Int. A missing key gives 0 and a value that will not parse
     * gives 0. For example, "12" gives 12 and "abc" throws NumberFormatException, which is caught
     * and gives 0. A present parameter with a null value gives null.
     */
    fun getParametersMapItem(id: String): Int? {
        if (parametersMap.containsKey(id)) {
            try {
                return parametersMap[id]?.value?.let { Integer.parseInt(it) }
            } catch (e: Exception) {
                return 0
            }
        } else {
            return 0
        }
    }

    /**
     * Undoes the most recent addParameter by id. After adding ids "a" and then "b", the list is
     * [a, b] and one call pops "b", removes its option and starts deleting its stored config. The
     * parametersMap entry is keyed by child value and stays. An empty list makes the call do
     * nothing.
     */
    fun removeParametersItem() {
        if (list.size > 0) {
            val id = list[list.size - 1]
            list.removeAt(list.size - 1)
            configOptionsMap.remove(id)
            deleteChargerConfigById(id)
        }
    }

    private fun addIdToList(id: String) {
        list.add(id)
    }

    /**
     * The in-memory maps are cleared at once, while the stored configs are deleted asynchronously.
     * The id list is not changed here.
     */
    fun clearCacheAndPersistence() {
        clearMap()
        deleteAllChargerConfigs()
    }

    private fun clearMap() {
        parametersMap.clear()
        configOptionsMap.clear()
    }

    /**
     * Runs without waiting in viewModelScope, so the caller returns before the delete finishes,
     * and clearing the view model cancels a delete that has not yet finished.
     */
    fun deleteChargerConfigById(id: String) {
        viewModelScope.launch {
            configRepository.deleteChargerConfigById(id)
        }
    }

    /**
     * Started and left to run like the single delete, so a read issued right after this call may
     * still see old rows.
     */
    fun deleteAllChargerConfigs() {
        viewModelScope.launch {
            configRepository.deleteAllChargerConfigPost()
        }
    }

    /**
     * The insert is also launched in viewModelScope without any result or error being reported
     * back to the caller.
     */
    fun insertChargerConfigInRoom(chargerConfigPost: Parameter) {
        viewModelScope.launch {
            configRepository.insertChargerConfig(chargerConfigPost)
        }
    }

    /**
     * The preference defaults to false when it has never been written.
     */
    fun deeplinkStartedFromServiceApp(): Boolean =
        sharedPreferences.getBoolean(PreferenceKeys.DEEPLINK_FROM_SERVICE_APP, false)

    /**
     * The flag exists only in memory and is set only by setStartedRebooting, so it starts false
     * for each new view model.
     */
    fun startedRebooting(): Boolean = startedRebooting

    fun setStartedRebooting(bool: Boolean) {
        startedRebooting = bool
    }

    /**
     * Reads the reboot time from the menu object and the reboot delay from the configuration, then
     * logs both under the ConfigDebug tag. Either value can be null, and null is logged as it is.
     * Nothing else is changed.
     */
    fun collectValues() {
        val time = getConfigMenuObject()?.configData?.rebootTime
        Log.d(TAG, "collectValues time = : $time")
        val timeDelay = getConfiguration()?.rebootDelay
        Log.d(TAG, "collectValues timeDelay = : $timeDelay")
    }
}

/**
 * The value is the fully qualified name of ConfigViewModel, written out as a string.
 */
const val KEY_CONFIG_OPTION = "com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel"
