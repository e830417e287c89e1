/*
 * Runs the authentication screen: it validates and performs charger logins, tracks the camera and
 * barcode workflow, and stores first-run and deeplink flags. A ChargerLoginAttemptEvent passed to
 * setStateEvent becomes a flow that checks the password, looks up the charger type, derives a user
 * name and calls the charger login. The flow emits either an error DataState or an AuthViewState
 * with loggedIn set, and launchJob runs it. Writes to deeplinks and connection settings run in
 * viewModelScope, while the preference flags are read and written directly.
 */
package com.calrilix.bits.jumpstart.ui.auth

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.Barcode
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao
import com.calrilix.bits.jumpstart.repository.auth.AuthRepository
import com.calrilix.bits.jumpstart.repository.auth.ChargerAuthRepository
import com.calrilix.bits.jumpstart.repository.auth.LoginResult
import com.calrilix.bits.jumpstart.repository.buildError
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository
import com.calrilix.bits.jumpstart.repository.system_information.ChargerTypeFactory
import com.calrilix.bits.jumpstart.ui.BaseViewModel
import com.calrilix.bits.jumpstart.ui.auth.state.AuthStateEvent
import com.calrilix.bits.jumpstart.ui.auth.state.AuthViewState
import com.calrilix.bits.jumpstart.ui.auth.state.ChargerLoginFields
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_SYS_INFO
import com.calrilix.bits.jumpstart.util.ErrorHandling
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AuthViewModel
@Inject
constructor(
    private val authRepository: AuthRepository,
    internal val chargerIdentificationRepository: ChargerIdentificationRepository,
    internal val chargerAuthRepository: ChargerAuthRepository,
    private val chargerConnectionManager: ChargerConnectionManager,
    private val sharedPreferences: SharedPreferences,
    private val sharedEditor: SharedPreferences.Editor,
    private val chargerConnectionDao: ChargerConnectionDao,
): BaseViewModel<AuthViewState>() {
    private var isDetected: Boolean = false
    // Readable from outside but changed only by markCameraLive and markCameraFrozen.
    var isCameraLive = false
        private set
    val workflowState = MutableLiveData<WorkflowState>()
    val detectedBarcode = MutableLiveData<Barcode>()
    // Emptied every time the camera is marked live.
    private val objectIdsToSearch = HashSet<Int>()

    fun setWorkflowState(workflowState: WorkflowState) {
        // Assigning value on a LiveData must happen on the main thread.
        this.workflowState.value = workflowState
    }

    fun markCameraLive() {
        isCameraLive = true
        objectIdsToSearch.clear()
    }

    fun markCameraFrozen() {
        isCameraLive = false
    }

    override fun handleNewData(data: AuthViewState) {
        // Only the loggedIn flag is taken from incoming data, and every other field of it is
        // ignored.
        setLoggedIn(data.loggedIn)
    }

    // The when expression picks the flow for this event type, and launchJob then runs that flow
    // tied to the event.
    override fun setStateEvent(stateEvent: StateEvent) {
        launchJob(
            stateEvent = stateEvent,
            jobFunction = when (stateEvent) {
                is AuthStateEvent.ChargerLoginAttemptEvent -> {
                    flow {
                        val chargerLoginFields =
                            ChargerLoginFields(stateEvent.password)
                        val message = chargerLoginFields.isValidForLogin(stateEvent.context)
                        // Any message other than none() means validation failed, so the dialog
                        // error is emitted without contacting the charger.
                        if (message != ChargerLoginFields.LoginError.none()) {
                            emit(
                                buildError(
                                    message = message,
                                    uiComponentType = UIComponentType.Dialog(),
                                    stateEvent = stateEvent
                                )
                            )
                        } else {
                            // The charger type is fetched first because both the user name and the
                            // login call depend on it.
                            val chargerType = chargerIdentificationRepository.getChargerType()
                            Log.d(TAG_SYS_INFO, "setStateEvent: $chargerType")
                            val userName = ChargerTypeFactory.createUserName(chargerType)
                            val loginResult =
                                chargerAuthRepository.login(chargerType, userName, stateEvent.password)
                            // Error and InvalidCredentials produce the same invalid-credentials
                            // dialog. A result matching none of the three branches emits nothing.
                            if (loginResult == LoginResult.Error || loginResult == LoginResult.InvalidCredentials
                            ) {
                                emit(
                                    DataState.error(
                                        Response(
                                            message = ErrorHandling.INVALID_CREDENTIALS,
                                            uiComponentType = UIComponentType.Dialog(),
                                            messageType = MessageType.Error(),
                                        ),
                                        stateEvent = stateEvent
                                    )
                                )
                            } else if (loginResult is LoginResult.Success) {
                                // The response is null, so no message is shown and only the new
                                // state with loggedIn true is delivered.
                                emit(DataState.data(
                                    response = null,
                                    data = AuthViewState(loggedIn = true),
                                    stateEvent = stateEvent
                                ))
                            }
                        }
                    }
                }
                else -> {
                    // Any event type other than a login attempt gets an error with
                    // UIComponentType.None, so nothing is displayed for it.
                    flow {
                        emit(
                            DataState.error(
                                Response(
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
        )
    }

    override fun initNewViewState(): AuthViewState {
        return AuthViewState()
    }

    fun setChargerLoginFields(chargerLoginFields: ChargerLoginFields) {
        // If the fields already match, the view state is left untouched and no new state is
        // posted.
        getCurrentViewStateOrNew().run {
            if (this.chargerLoginFields == chargerLoginFields)
            {
                // Because run is inline, this return leaves setChargerLoginFields itself, not just
                // the lambda.
                return
            }
            this.chargerLoginFields = chargerLoginFields
            setViewState(this)
        }
    }

    private fun setLoggedIn(loggedIn: Boolean) {
        getCurrentViewStateOrNew().run {
            // Same guard as setChargerLoginFields: an unchanged flag is not posted again.
            if (this.loggedIn == loggedIn) {
                return
            }
            this.loggedIn = loggedIn
            setViewState(this)
        }
    }

    fun connectToDevice(deviceName: String, password: String, isManual: Boolean) {
        // A manual connection clears stored deeplinks first. The deletion runs in a coroutine, so
        // connect below may start before it completes.
        if (isManual) {
            viewModelScope.launch {
                authRepository.deleteDeeplinks()
            }
        }
        chargerConnectionManager.connect(deviceName, password)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels flows still running from launchJob so they stop when the view model is
        // destroyed.
        cancelActiveJobs()
    }

    fun authenticateToFirebase() {
        authRepository.authToFirebase()
    }

    // Returns true when the key was never written, so a fresh install counts as a first run.
    fun isFirstTime(): Boolean = sharedPreferences.getBoolean(PreferenceKeys.AUTH_FIRST_TIME, true)

    fun setFirstTime() {
        sharedEditor.putBoolean(PreferenceKeys.AUTH_FIRST_TIME, false)
        // apply() writes asynchronously, so the new value is visible in memory at once but may not
        // yet be on disk.
        sharedEditor.apply()
    }

    // Returns false until setDeeplinkStartedFromServiceApp has stored a value.
    fun deeplinkStartedFromServiceApp(): Boolean = sharedPreferences.getBoolean(PreferenceKeys.DEEPLINK_FROM_SERVICE_APP, false)

    fun setDeeplinkStartedFromServiceApp(isOpenedFromWSAPP: Boolean) {
        sharedEditor.putBoolean(PreferenceKeys.DEEPLINK_FROM_SERVICE_APP, isOpenedFromWSAPP)
        sharedEditor.apply()
    }

    fun insertDeeplink(deeplink: Deeplink) {
        // The insert runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            authRepository.insertDeeplink(deeplink)
        }
    }

    fun deleteAllConnectionSettings() {
        viewModelScope.launch {
            chargerConnectionDao.deleteAllConnectionSettings()
        }
    }

    // Values assigned to workflowState through setWorkflowState.
    enum class WorkflowState {
        NOT_STARTED,
        DETECTING,
        DETECTED,
        CONFIRMING,
        CONFIRMED,
        SEARCHING,
        SEARCHED
    }
}
