/*
 * Save outcome: Success carries the charger type, and Error keeps the ApiResult, with any payload
 * type, for inspection.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.util.network.ApiResult

sealed class SaveSettingsResult {
    data class Success(
        val type : ChargerType
    ) : SaveSettingsResult()

    data class Error(
        val apiResult: ApiResult<*>
    ) : SaveSettingsResult()
}
