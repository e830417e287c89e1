/*
 * Implements ConfigRepository by combining three sources: bundled question JSON chosen per
 * ChargerType through CONFIG_QUESTIONS, ChargerConfigDao for stored Parameter and ConfigOptions
 * entries, and per-type use case maps that carry out posting and reconnecting. The question JSON
 * is parsed again on every call, so getConfigMenuObject and getInitialConfigData each re-read it.
 * Posting first clears the initial-flow preference, then rebuilds the menu only to read its reboot
 * time, then delegates to the use case. A type with no entry in CONFIG_QUESTIONS or in a use case
 * map throws IllegalStateException.
 */
package com.calrilix.bits.jumpstart.repository.main.config

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.calrilix.bits.jumpstart.api.main.config.network_responses.InitialConfigurationsResponse
import com.calrilix.bits.jumpstart.model.main.config.ConfigFlow
import com.calrilix.bits.jumpstart.model.main.config.ConfigMenuObject
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.InitialConfigurations
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import com.calrilix.bits.jumpstart.persistence.main.config.ChargerConfigDao
import com.calrilix.bits.jumpstart.util.Constants.Companion.CONFIG_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.Constants.Companion.NEXT_CONFIG_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.JsonToModelConverter
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.network.ApiResult
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pairs a bundled raw resource id with a file name; both are handed to JsonToModelConverter when
 * the questions for a type are loaded.
 */
private data class ConfigQuestions(
    val defaultResource: Int,
    val file: String,
)

/**
 * Only LIVE and NEXT have question sets; any type missing from this map makes the lookups below
 * throw IllegalStateException.
 */
private val CONFIG_QUESTIONS = mapOf(
    ChargerType.LIVE to ConfigQuestions(R.raw.config_questions, CONFIG_QUESTIONS_FILE),
    ChargerType.NEXT to ConfigQuestions(R.raw.next_config_questions, NEXT_CONFIG_QUESTIONS_FILE)
)

class ConfigRepositoryImpl @Inject constructor(
    private val application: Application,
    private val chargerConfigDao: ChargerConfigDao,
    private val postParametersUsecases: Map<ChargerType, PostParametersUsecase>,
    private val reconectUsecases: Map<ChargerType, ReconnectUsecase>,
    private val sharedPreferences: SharedPreferences,
    private val chargerConnectionManager: ChargerConnectionManager
    ) : ConfigRepository {

    /**
     * Flattens the groups into one ordered list: each group yields a header ConfigFlow (last
     * argument true) followed by one ConfigFlow per flow (false), and every entry carries the
     * group's order. Labels are resolved with the app's default language code, and an entry whose
     * getLocalizationLabel result is null is dropped.
     */
    override suspend fun getConfigMenuObject(type: ChargerType) : ConfigMenuObject {
        val cfg = CONFIG_QUESTIONS[type] ?: throw IllegalStateException("No configuration for type $type")
        val wifiConfig = JsonToModelConverter.getConfigModelFromJson(application, cfg.defaultResource, cfg.file)
        val configFlows = mutableListOf<ConfigFlow>()
        // Numbering starts at 1 and is shared by the headers and flows of all groups. For example,
        // groups with two flows and one flow give header 1, flows 2 and 3, header 4, flow 5.
        var index = 1L // Flow number
        wifiConfig.config_data.configGroups.forEach { configGroupsResponse ->
            val group = configGroupsResponse.toConfigGroup()
            // Create header flow from group label
            val headerTitle = group.getLocalizationLabel(
                group,
                application.getString(R.string.app_default_lang_code)
            )?.let { title ->
                ConfigFlow(
                    configGroupsResponse.order,
                    index,
                    group.groupLabel,
                    title,
                    true
                )
            }
            // Adds Header to config flow list
            headerTitle?.let(configFlows::add)
            // The index advances even when the header was dropped, so a group without a label
            // leaves its number unused and the list has a gap.
            index += 1
            // Create config flows from group flows
            configGroupsResponse.flow.forEach { flowResponse ->
                val flow = flowResponse.toFlows()
                val flowTitle = flow.getLocalizationLabel(
                    flow,
                    application.getString(R.string.app_default_lang_code)
                )?.let {title ->
                    ConfigFlow(
                        configGroupsResponse.order,
                        index,
                        flow.label,
                        title,
                        false
                    )
                }
                //Adds flow to config flow list
                flowTitle?.let(configFlows::add)
                index += 1
            }
        }
        return ConfigMenuObject(wifiConfig.config_data.toConfigData(), configFlows)
    }

    override suspend fun getInitialConfigData(type: ChargerType): List<InitialConfigurations> {
        val cfg = CONFIG_QUESTIONS[type] ?: throw IllegalStateException("No configuration for type $type")
        // Parsing runs on the IO dispatcher here, whereas getConfigMenuObject parses on whatever
        // dispatcher calls it.
        val wifiConfig = withContext(Dispatchers.IO) {
            JsonToModelConverter.getConfigModelFromJson(application, cfg.defaultResource, cfg.file)
        }
        return wifiConfig.config_data.initialConfigurations.map(InitialConfigurationsResponse::toInitialConfiguration)
    }

    override suspend fun getQuestion(id: String): ConfigOptions? {
        return  withContext(Dispatchers.IO) {
            // The id "1" is read through searchByInitial with its integer value; every other id is
            // looked up as a string through searchById.
            if (id == "1") {
                chargerConfigDao.searchByInitial(id.toInt())
            } else {
                chargerConfigDao.searchById(id)
            }
        }
    }

    override suspend fun getParameter(optionKey: String?): Parameter? {
        if(optionKey == null) {
            return null
        }
        return withContext(Dispatchers.IO) {
            chargerConfigDao.getChargerConfigByKey(optionKey)
        }
    }

    override suspend fun postChargerParameters(
        chargerType: ChargerType,
        parametersMap: HashMap<String, Parameter>,
        reboot: Boolean
    ): PostParameterResult {
        // Mark the initial flow as finished
        sharedPreferences.edit {
            // The flag is written before any network work and is not restored afterwards, so even
            // an Error result leaves the initial flow marked finished.
            putBoolean(PreferenceKeys.INITIAL_FLOW, false)
        }

        return withContext(Dispatchers.IO) {
            // The whole menu is rebuilt only to read rebootTime. Its exceptions, like a missing
            // use case on the next line, occur outside the try below and propagate to the caller.
            val config = getConfigMenuObject(chargerType)
            // Falls back to 90 when the question file sets no reboot time; the value is returned
            // inside Success.
            val rebootTime = config.configData.rebootTime ?: 90
            val usecase = postParametersUsecases[chargerType] ?: throw IllegalStateException("No usecase for $chargerType")
            // Any Exception from the use case becomes an Error carrying
            // ApiResult.fromException(e).
            try {
                PostParameterResult.Success(usecase.postChargerParameters(parametersMap, reboot), rebootTime)
            } catch (e: Exception) {
                PostParameterResult.Error(ApiResult.fromException(e))
            }
        }
    }

    override suspend fun getParameters(): List<Parameter> {
        return withContext(Dispatchers.IO) { chargerConfigDao.getAllChargerConfigs() }
    }

    override suspend fun reconnectCharger(chargerType: ChargerType): ReconnectResult {
        return withContext(Dispatchers.IO) {
            // A missing use case throws before the try, so it propagates instead of becoming
            // ReconnectResult.Error.
            val usecase = reconectUsecases[chargerType] ?: throw IllegalStateException("No usecase for $chargerType")
            try {
                ReconnectResult.Success(usecase.reconnectCharger())
            } catch (e: Exception) {
                ReconnectResult.Error(ApiResult.fromException(e))
            }
        }
    }

    /**
     * Writes and deletes call the DAO directly, without the IO dispatcher switch that the reads
     * use.
     */
    override suspend fun insertChargerConfig(chargerConfigPost: Parameter) {
        chargerConfigDao.insertItem(chargerConfigPost)
    }

    override suspend fun deleteChargerConfigById(id: String) {
        chargerConfigDao.deleteChargerConfigById(id)
    }

    override suspend fun deleteAllChargerConfigPost() {
        chargerConfigDao.deleteAllChargerConfig()
    }

}
