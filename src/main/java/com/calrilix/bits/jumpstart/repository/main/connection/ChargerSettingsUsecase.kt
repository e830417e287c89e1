/*
 * Suspending contract that saves charger settings from main data and system status lists and
 * returns a save result.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

import com.calrilix.bits.jumpstart.model.main.config.MainData
import com.calrilix.bits.jumpstart.model.main.config.SystemStatusData

interface ChargerSettingsUsecase {
    suspend fun saveSettings(
        mainDataList: List<MainData>,
        systemDataList: List<SystemStatusData>
    ): ChargerSaveSettingsResult
}
