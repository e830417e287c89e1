/*
 * Builds one charger type's dashboard settings from system-status data; the repository picks the
 * implementation by type.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

import com.calrilix.bits.jumpstart.model.main.config.SystemStatusData

interface ChargerDashboardUsecase {
    suspend fun getDashboard(
        systemStatusData: List<SystemStatusData>
    ): ChargerDashboardResult
}
