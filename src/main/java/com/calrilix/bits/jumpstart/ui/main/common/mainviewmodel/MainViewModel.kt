/*
 * Backs the main screen by turning state events into flows of DataState that launchJob runs, and
 * by keeping the deeplink in MainViewState. It also reads and writes onboarding and charger
 * settings in SharedPreferences. New MainViewState data given to handleNewData is stored through
 * setDeeplinkParameters. The charger's Wi-Fi name and password must already be saved in
 * preferences before connectToDevice is called.
 */
package com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel

import android.content.SharedPreferences

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.repository.main.MainRepository
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository
import com.calrilix.bits.jumpstart.ui.BaseViewModel
import com.calrilix.bits.jumpstart.ui.main.common.mainstate.MainStateEvent
import com.calrilix.bits.jumpstart.ui.main.common.mainstate.MainViewState
import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainViewModel
@Inject
constructor(
    private val mainRepository: MainRepository,
    private val sharedPreferences: SharedPreferences,
    private val chargerIdentificationRepository: ChargerIdentificationRepository,
    private val chargerConnectionManager: ChargerConnectionManager
) : BaseViewModel<MainViewState>() {

    private var chargerType: ChargerType? = null

    // Only a non-null deeplink is applied, so data without one leaves the stored deeplink
    // unchanged.
    override fun handleNewData(data: MainViewState) {
        data.deeplink?.let { deeplink ->
            setDeeplinkParameters(deeplink)
        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Only GetDeeplinkParameters maps to a repository call. Any other event, including
        // GetConnectionStatusEvent, becomes a one-item flow that carries an INVALID_STATE_EVENT
        // error tied to that event.
        val job: Flow<DataState<MainViewState>> = when (stateEvent) {
            is MainStateEvent.GetDeeplinkParameters -> {
                mainRepository.getDeeplinkParameters(stateEvent)
            }
            else -> {
                flow {
                    emit(
                        DataState.error(
                            response = Response(
                                message = ErrorHandling.INVALID_STATE_EVENT,
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): MainViewState {
        return MainViewState()
    }

    fun getPrefSerialNumber(): String? {
        return sharedPreferences.getString(PreferenceKeys.SERIALNUMBER_CHARGER, null)
    }

    fun checkInitial(): Boolean {
        return sharedPreferences.getBoolean(PreferenceKeys.INITIAL_FLOW, false)
    }

    fun checkCancelInitial(): Boolean {
        return sharedPreferences.getBoolean(PreferenceKeys.CANCELED_INITIAL_FLOW, false)
    }

    // Stores whether the initial flow was cancelled. apply updates the in-memory preferences at
    // once and writes to disk in the background.
    fun cancelInitialFlow(bool: Boolean){
        val editor = sharedPreferences.edit()
        editor.run {
            putBoolean(PreferenceKeys.CANCELED_INITIAL_FLOW, bool)
            apply()
        }
    }

    // Returns true only when the stored charger type string equals the NEXT identifier. A missing
    // value is read as null for this comparison.
    fun checkChargerTyp(): Boolean {
        return sharedPreferences.getString(PreferenceKeys.CHARGER_TYPE, null) == ChargerType.NEXT.identifier
    }

    // Reads the SSID and WPA2 password saved in preferences and connects with them. checkNotNull
    // throws IllegalStateException with the given message if either is missing, before connect is
    // reached.
    fun connectToDevice() {
        val deviceName = checkNotNull(
            sharedPreferences.getString(PreferenceKeys.LOGIN_SSID, null)
        ) { "device name is required" }
        val password = checkNotNull(
            sharedPreferences.getString(PreferenceKeys.WPA2_PASSWORD, null)
        ) { "password is required" }
        chargerConnectionManager.connect(deviceName, password)
    }

    fun disconnectToWifi() {
        chargerConnectionManager.disconnect()
    }

}
