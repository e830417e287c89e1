/*
 * Turns connection-screen state events into one DataState each, run through launchJob, and these
 * results come back through handleNewData into the view state. Each event first resolves the
 * charger type, fetching it only when it is not cached yet. The settings and dashboard events then
 * check the Wi-Fi link before calling the repository. Separately, uiState mirrors the repository's
 * settings flow, and collection starts in init. The isDisconnecting flag, set through
 * setDisconnect, changes how a failed settings save is reported, so it must be set before that
 * event's job runs.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.viewmodel

import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerConnectionRepository
import com.calrilix.bits.jumpstart.repository.main.connection.SaveSettingsResult
import com.calrilix.bits.jumpstart.repository.main.connection.SettingsResult
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository
import com.calrilix.bits.jumpstart.ui.BaseViewModel
import com.calrilix.bits.jumpstart.ui.toDataErrorState
import com.calrilix.bits.jumpstart.ui.main.connection.state.ConnectionStateEvent
import com.calrilix.bits.jumpstart.ui.main.connection.state.ConnectionViewState
import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ConnectionViewModel @Inject constructor(
    private val chargerIdentificationRepository: ChargerIdentificationRepository,
    private val connectionRepository: ChargerConnectionRepository,
    private val chargerConnectionManager: ChargerConnectionManager,
    private val sharedPreferences: SharedPreferences,
) : BaseViewModel<ConnectionViewState>(){

    /**
     * Cached after the first event resolves it; later events reuse it instead of asking
     * chargerIdentificationRepository again.
     */
    private var chargerType: ChargerType? = null
    /**
     * When true, a failed settings save is emitted with an empty message and UIComponentType.None
     * instead of the API error state; only setDisconnect changes it.
     */
    private var isDisconnecting: Boolean = false

    /**
     * Starts as an empty list and afterwards holds only the last non-empty list from
     * connectionRepository.getSettings.
     */
    private val _uiState = MutableStateFlow<List<ConnectionSettingsEntity>>(emptyList())
    val uiState: StateFlow<List<ConnectionSettingsEntity>> = _uiState.asStateFlow()

    /**
     * Collection begins at construction, so uiState can fill before any screen subscribes.
     */
    init {
        getSettings()
    }

    /**
     * Copies all four status fields into the current view state, and the wifi status when the
     * data carries one. Each setter returns early on an unchanged value, so only changed fields
     * trigger setViewState.
     */
    override fun handleNewData(data: ConnectionViewState) {
        setChargerSettings(data.connectionStatusFields.connectionSettings)
        setConnectionStatusValue(data.connectionStatusFields.connectionStatusValue)
        setDashboard(data.dashboardFields.dashboardSettings)
        setDashboardStatusValue(data.dashboardFields.connectionStatusValue)
        data.reconnectStatusFields.wifiStatus?.let { setWifiStatus(it) }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // A duplicate event is dropped, not queued, while isJobAlreadyActive reports it as
        // running.
        if (isJobAlreadyActive(stateEvent)) {
            return
        }

        launchJob(
            stateEvent = stateEvent,
            jobFunction = flow {
                // The flow body runs when the job collects it, so the cache is read then, not when
                // the event was posted.
                val type = chargerType ?: chargerIdentificationRepository.getChargerType()
                chargerType = type
                val result = when (stateEvent) {
                    is ConnectionStateEvent.GetConnectionSettingsEvent -> {
                        // Because a non-null default is passed, an absent key yields that default
                        // instead of null.
                        val connectedSSID = sharedPreferences.getString(PreferenceKeys.LOGIN_SSID, "")!!
                        // Both checks must fail before the repository is skipped; with a
                        // mismatched SSID but a state other than DISCONNECTED, saveSettings still
                        // runs.
                        if (!chargerConnectionManager.getCurrentSsid(connectedSSID) && chargerConnectionManager.state == ChargerConnectionManager.ConnectionState.DISCONNECTED) {
                            // Reported as data, not as an error, so handleNewData writes
                            // NO_WIFI_CONNECTION into the status and null into the connection
                            // settings.
                            DataState.data(
                                response = null,
                                data = ConnectionViewState(
                                    connectionStatusFields = ConnectionViewState.ConnectionStatusFields(
                                        connectionSettings = null,
                                        connectionStatusValue = ErrorHandling.NO_WIFI_CONNECTION
                                    )
                                ),
                                stateEvent = stateEvent
                            )
                        } else {
                            // A success emits a fresh ConnectionViewState that carries nothing
                            // from the response.
                            when (val response = connectionRepository.saveSettings(type = type)) {
                                is SaveSettingsResult.Success -> DataState.data(
                                    null,
                                    ConnectionViewState(),
                                    stateEvent
                                )
                                is SaveSettingsResult.Error -> {
                                    // The flag is read when the save fails, so a setDisconnect
                                    // call made during the save still applies.
                                    if (!isDisconnecting) {
                                        response.apiResult.toDataErrorState(stateEvent)
                                    } else {
                                        // Errors caused by a deliberate disconnect carry no message
                                        DataState.error(
                                            Response(
                                                message = "",
                                                uiComponentType = UIComponentType.None(),
                                                messageType = MessageType.Error()
                                            ),
                                            stateEvent
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is ConnectionStateEvent.GetConnectionDashboardEvent -> {
                        val connectedSSID = sharedPreferences.getString(PreferenceKeys.LOGIN_SSID, "")!!
                        // The same link check as the settings branch, but its result goes into
                        // dashboardFields.
                        if (!chargerConnectionManager.getCurrentSsid(connectedSSID) && chargerConnectionManager.state == ChargerConnectionManager.ConnectionState.DISCONNECTED) {
                            DataState.data(
                                response = null,
                                data = ConnectionViewState(
                                    dashboardFields = ConnectionViewState.DashboardFields(
                                        dashboardSettings = null,
                                        connectionStatusValue = ErrorHandling.NO_WIFI_CONNECTION
                                    )
                                ),
                                stateEvent = stateEvent
                            )
                        } else {
                            when (val response = connectionRepository.getDashboard(type = type)) {
                                is SettingsResult.Success -> {
                                    // Only dashboardSettings is filled; the dashboard status value
                                    // keeps its default.
                                    val viewState = ConnectionViewState(
                                        dashboardFields = ConnectionViewState.DashboardFields(
                                            dashboardSettings = response.settings
                                        )
                                    )

                                    DataState.data(
                                        response = null,
                                        data = viewState,
                                        stateEvent = stateEvent
                                    )

                                }
                                is SettingsResult.Error -> {
                                    // Dashboard failures always go through toDataErrorState, and
                                    // isDisconnecting is not consulted here.
                                    response.apiResult.toDataErrorState(stateEvent)
                                }
                            }
                        }
                    }
                    is ConnectionStateEvent.GetConnectionStatusEvent -> {
                        // A snapshot taken when the job runs; handleNewData ignores a null value,
                        // so the previous wifi status then stays.
                        val state = chargerConnectionManager.wifiStatus
                        val reconnectStatusViewState =
                            ConnectionViewState.ReconnectStatusFields(wifiStatus = state)
                        DataState.data(
                            response = null,
                            data = ConnectionViewState(
                                reconnectStatusFields = reconnectStatusViewState
                            ),
                            stateEvent = stateEvent
                        )
                    }
                    else -> {
                        // Any other StateEvent type gets an INVALID_STATE_EVENT error instead of
                        // being ignored.
                        DataState.error(
                            Response(
                                message = ErrorHandling.INVALID_STATE_EVENT,
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent
                        )
                    }
                }
                // Each branch yields exactly one value, so each event produces a single emission.
                emit(result)
            })
    }

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }

    override fun initNewViewState(): ConnectionViewState {
        return ConnectionViewState()
    }

    /**
     * Leaves isDisconnecting untouched; callers that want save errors silenced must also call
     * setDisconnect(true).
     */
    fun disconnectToWifi() = chargerConnectionManager.disconnect()

    fun deeplinkStartedFromServiceApp() = sharedPreferences.getBoolean(PreferenceKeys.DEEPLINK_FROM_SERVICE_APP, false)

    /**
     * Returns null when no serial number has been stored.
     */
    fun getPrefSerialNumber() = sharedPreferences.getString(PreferenceKeys.SERIALNUMBER_CHARGER, null)

    fun setDisconnect(disconnect: Boolean) {
        isDisconnecting = disconnect
    }

    fun connectToDevice() {
        // Throws IllegalStateException with the given message when either the SSID or the WPA2
        // password preference is missing, before connect is reached.
        val deviceName = checkNotNull(sharedPreferences.getString(PreferenceKeys.LOGIN_SSID, null)) {
            "device name is required"
        }
        val password = checkNotNull(sharedPreferences.getString(PreferenceKeys.WPA2_PASSWORD, null)) {
            "password is required"
        }

        chargerConnectionManager.connect(deviceName, password)
    }

    /**
     * Each call adds another collector on viewModelScope; the outer launch only starts the
     * collection through launchIn and then finishes.
     */
    fun getSettings() {
        viewModelScope.launch {
            connectionRepository.getSettings()
                .onEach { settings ->
                    if (settings.isNotEmpty()) {
                        _uiState.value = settings
                    }
                }.launchIn(viewModelScope)
        }
    }
}
