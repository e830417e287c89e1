/*
 * Defines the connection screen's UI contract. Its State pairs two independent load states, one
 * for home settings and one for dashboard settings. Each moves through Idle, Loading, Success with
 * a list of ConnectionSettings, or Error with a nullable Int.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.state

import com.calrilix.bits.jumpstart.framework.presentation.contract_interfaces.UiEffect
import com.calrilix.bits.jumpstart.framework.presentation.contract_interfaces.UiEvent
import com.calrilix.bits.jumpstart.framework.presentation.contract_interfaces.UiState
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings

class ConnectionContract {

    /**
     * Both sub-states are required, so copying the State to update one carries the other over
     * unchanged.
     */
    data class  State(
        val homeSettingsState: HomeSettingsState,
        val dashBoardSettingsState: DashBoardSettingsState
    ): UiState

    sealed class HomeSettingsState {
        object Idle: HomeSettingsState()
        object Loading: HomeSettingsState()
        data class Success(val homeSettingsList: List<ConnectionSettings>): HomeSettingsState()
        data class Error(val errorCode: Int?): HomeSettingsState()
    }

    sealed class DashBoardSettingsState {
        object Idle: DashBoardSettingsState()
        object Loading: DashBoardSettingsState()
        data class Success(val dashBoardSettingsList: List<ConnectionSettings>): DashBoardSettingsState()
        data class Error(val message: Int?) : DashBoardSettingsState()
    }

    /**
     * Has no subclasses here.
     */
    sealed class Event: UiEvent

    /**
     * Both effects are data-less singletons, so consumers tell them apart only by type.
     */
    sealed class Effect : UiEffect {
        object ShowToast: Effect()
        object ShowDialog: Effect()
    }
}
