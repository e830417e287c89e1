/*
 * Result of loading charger settings; the single Success case carries the settings list.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings

sealed class ChargerSettingsResult {
    data class Success(val settings: List<ConnectionSettings>) :
        ChargerSettingsResult()
}
