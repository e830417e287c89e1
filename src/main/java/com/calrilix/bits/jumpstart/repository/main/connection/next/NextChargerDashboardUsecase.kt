/*
 * Builds a charger dashboard by walking the settings tree of the next API. The group listing gives
 * sections, and each section lists subgroups. Every subgroup is fetched separately to get its
 * fields. Each field becomes a connection setting, found by its dotted key path and the labels
 * taken from the system status data, and all settings are returned in one success result.
 */
package com.calrilix.bits.jumpstart.repository.main.connection.next

import android.app.Application

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings
import com.calrilix.bits.jumpstart.model.main.config.SystemStatusData
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingPath
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerDashboardResult
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerDashboardUsecase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NextChargerDashboardUsecase @Inject constructor(
    private val application: Application,
    private val nextApiConnectionService: NextApiConnectionService
) : ChargerDashboardUsecase {

    /**
     * All network calls run on the IO dispatcher, one subgroup request after another; nothing here
     * catches errors, so one failing call ends the whole dashboard load.
     */
    override suspend fun getDashboard(systemStatusData: List<SystemStatusData>): ChargerDashboardResult =
        withContext(Dispatchers.IO) {
            val settings: MutableList<ConnectionSettings> = mutableListOf()
            val sections = nextApiConnectionService.getGroups().sections
            // A null section list yields a success with no settings.
            sections?.forEach { section ->
                section.nextSectionGroups.forEach { subGroup ->
                    val settingsResponse =
                        nextApiConnectionService.getSubGroup(section.key, subGroup.key)
                    settingsResponse.forEach { items ->
                        val rawKeyPath =
                            "${section.key}." + "${subGroup.key}." + items.fieldKey
                        val convertSettings =
                            NextChargerSettingsUsecase.convertResultToObjectOfSettings(
                                rawKeyPath,
                                listOfKeyPathsSettings(systemStatusData),
                                items
                            )
                        // Fields the converter returns null for are left out of the result.
                        convertSettings?.let { settings.add(it) }
                    }
                }
            }
            ChargerDashboardResult.Success(settings = settings)
        }

    fun listOfKeyPathsSettings(
        list: List<SystemStatusData>
    ): List<SettingPath> {
        val singularList: MutableList<SettingPath> = mutableListOf()

        // Entries whose label lookup for the app's default language code gives null are skipped,
        // so the result can be shorter than the input.
        list.forEach { item ->
            val localizationLabel =
                item.getLocalizationLabel(item, application.getString(R.string.app_default_lang_code))
                    ?: return@forEach

            val connectionSettingsLabelKeyPath =
                SettingPath(item.keyPath, localizationLabel)
            singularList.add(connectionSettingsLabelKeyPath)
        }

        return singularList
    }

}
