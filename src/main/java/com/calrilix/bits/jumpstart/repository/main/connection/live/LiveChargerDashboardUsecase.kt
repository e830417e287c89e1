/*
 * Fetches the charger dashboard from the live API service and turns it into a dashboard result.
 * getDashboard gets the raw response and builds setting paths from the system status entries. Each
 * path pairs the key's last segment with its label in the default language. It then passes the
 * response and paths to SettingsHelper and wraps the converted object in Success.
 */
package com.calrilix.bits.jumpstart.repository.main.connection.live

import android.app.Application

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService
import com.calrilix.bits.jumpstart.model.main.config.SystemStatusData
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingPath
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingsHelper
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerDashboardResult
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerDashboardUsecase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveChargerDashboardUsecase @Inject constructor(
    private val application: Application,
    private val liveApiConnectionService: LiveApiConnectionService
) : ChargerDashboardUsecase {

    override suspend fun getDashboard(systemStatusData: List<SystemStatusData>): ChargerDashboardResult =
        withContext(Dispatchers.IO) {
            val response = liveApiConnectionService.getDashboard()
            val settingsObject = SettingsHelper.convertResultToObjectOfDashboard(
                response,
                listOfKeyPathsDashboard(systemStatusData)
            )
            ChargerDashboardResult.Success(settingsObject)
        }

    /**
     * Entries whose label for the app's default language code is null are dropped, so the list can
     * be shorter than the input while keeping input order.
     */
    fun listOfKeyPathsDashboard(list: List<SystemStatusData>): List<SettingPath> {
        val localizationList = mutableListOf<SettingPath>()
        list.forEach {
            val localizationLabel = it.getLocalizationLabel(
                it,
                application.getString(R.string.app_default_lang_code)
            )
            if (localizationLabel != null) {
                // The last segment of the key path is the setting name
                val str = it.keyPath.split(".")
                localizationList.add(
                    SettingPath(str[str.size - 1], localizationLabel)
                )
            }
        }
        return localizationList
    }


}
