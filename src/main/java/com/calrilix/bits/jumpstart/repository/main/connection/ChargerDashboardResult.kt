/*
 * Outcome of a dashboard usecase; its only case, Success, carries the connection settings.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings

sealed class ChargerDashboardResult {
    data class Success(
        val settings: List<ConnectionSettings>
    ) : ChargerDashboardResult()
}
