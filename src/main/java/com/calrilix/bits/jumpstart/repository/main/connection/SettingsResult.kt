/*
 * Settings load outcome: Success pairs the charger type with its connection settings, while Error
 * holds the ApiResult with a star-projected payload, so callers branch over both cases.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings
import com.calrilix.bits.jumpstart.util.network.ApiResult

sealed class SettingsResult {
    data class Success(
        val type : ChargerType,
        val settings: List<ConnectionSettings>
    ) : SettingsResult()
    data class Error(
        val apiResult: ApiResult<*>
    ) : SettingsResult()
}
