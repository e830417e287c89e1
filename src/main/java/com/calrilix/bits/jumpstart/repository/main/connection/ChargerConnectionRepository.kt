/*
 * Reads a JSON configuration for each charger type and maps its home data into main and
 * system-status models. It then passes these models to injected usecases, one per charger type,
 * which save settings or build the dashboard. saveSettings and getDashboard look up their usecase
 * before entering try, so an unregistered type throws IllegalStateException to the caller. Any
 * exception raised inside try, including a missing CONNECTION_PATHS entry, is logged and returned
 * as an Error result. Stored connection settings come separately, straight from the DAO as a Flow.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

import android.app.Application
import android.util.Log

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.api.main.config.network_responses.ConfigResponse
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity
import com.calrilix.bits.jumpstart.model.main.config.MainData
import com.calrilix.bits.jumpstart.model.main.config.SystemStatusData
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao
import com.calrilix.bits.jumpstart.util.Constants.Companion.CONFIG_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.Constants.Companion.NEXT_CONFIG_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_CONNECTION
import com.calrilix.bits.jumpstart.util.JsonToModelConverter
import com.calrilix.bits.jumpstart.util.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Pairs each charger type with a bundled raw resource and a file name for its configuration
 * questions; only LIVE and NEXT have entries, and any other type makes
 * getDefaultJsonResponseFromFile throw.
 */
internal val CONNECTION_PATHS = mapOf(
    ChargerType.LIVE to ConfigQuestions(
        defaultResource = R.raw.config_questions,
        file = CONFIG_QUESTIONS_FILE
    ),
    ChargerType.NEXT to ConfigQuestions(
        defaultResource = R.raw.next_config_questions,
        file = NEXT_CONFIG_QUESTIONS_FILE
    )
)

class ChargerConnectionRepository @Inject constructor(
    private val application: Application,
    private val chargerConnectionDao: ChargerConnectionDao,
    private val chargerUsecasesSettings: Map<ChargerType, @JvmSuppressWildcards ChargerSettingsUsecase>,
    private val chargerUsecasesDashboard: Map<ChargerType, @JvmSuppressWildcards ChargerDashboardUsecase>
) {

    suspend fun getMainData(type: ChargerType): List<MainData> {
        return getDefaultJsonResponseFromFile(type).homeDataResponse.mainDataResponse.map { it.toMainData() }
    }

    suspend fun getSystemStatusData(type: ChargerType): List<SystemStatusData> {
        return getDefaultJsonResponseFromFile(type).homeDataResponse.systemStatusDataResponse.map { it.toSystemStatusData() }
    }

    suspend fun saveSettings(
        type: ChargerType
    ): SaveSettingsResult {
        val usecase = chargerUsecasesSettings[type]
            ?: throw IllegalStateException("No usecase for charger $type")

        return try {
            // Both getters call getDefaultJsonResponseFromFile, so the configuration is loaded and
            // parsed twice for one save.
            val mainData: List<MainData> = getMainData(type)
            val systemStatusData: List<SystemStatusData> = getSystemStatusData(type)

            // The sealed result has only Success, so this when is exhaustive and every normal
            // return maps to SaveSettingsResult.Success carrying the requested type.
            when (usecase.saveSettings(mainData, systemStatusData)) {
                is ChargerSaveSettingsResult.Success -> SaveSettingsResult.Success(type)
            }
        } catch (e: Exception) {
            Log.d(TAG_CONNECTION, "Error trying charger of type $type", e)
            SaveSettingsResult.Error(ApiResult.fromException(e))
        }
    }

    fun getSettings(): Flow<List<ConnectionSettingsEntity>> {
        return chargerConnectionDao.getAllConnectionSetting()
    }

    suspend fun getDashboard(
        type: ChargerType
    ): SettingsResult {
        val usecase = chargerUsecasesDashboard[type]
            ?: throw IllegalStateException("No usecase for charger $type")

        return try {
            val systemStatusData: List<SystemStatusData> = getSystemStatusData(type)
            // Only system-status data is needed here; the usecase's settings list is forwarded
            // unchanged together with the type.
            when (val result = usecase.getDashboard(systemStatusData)) {
                is ChargerDashboardResult.Success -> SettingsResult.Success(
                    type,
                    result.settings
                )
            }
        } catch (e: Exception) {
            Log.d(TAG_CONNECTION, "Error trying charger of type $type", e)
            SettingsResult.Error(ApiResult.fromException(e))
        }
    }

    private suspend fun getDefaultJsonResponseFromFile(type: ChargerType): ConfigResponse {
        val resource =
            CONNECTION_PATHS[type]
                ?: throw IllegalStateException("No configuration for type $type")

        // Runs the converter on the IO dispatcher, keeping the blocking resource or file read off
        // the caller's thread.
        return withContext(Dispatchers.IO) {
            JsonToModelConverter.getConfigModelFromJson(
                application,
                resource.defaultResource,
                resource.file
            )
        }
    }

}
