/*
 * Declares the configuration operations keyed by ChargerType: reading initial configurations and
 * the menu, posting parameter maps and reconnecting. It also offers a local store of Parameter
 * entries and a question lookup by id.
 */
package com.calrilix.bits.jumpstart.repository.main.config

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.main.config.ConfigMenuObject
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.InitialConfigurations
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter

import java.util.HashMap

interface ConfigRepository {
    suspend fun getInitialConfigData(type: ChargerType): List<InitialConfigurations>

    /**
     * The implementation returns failures from the use case as PostParameterResult.Error instead
     * of throwing them.
     */
    suspend fun postChargerParameters(
        chargerType: ChargerType,
        parametersMap: HashMap<String, Parameter>,
        reboot: Boolean
    ): PostParameterResult

    suspend fun reconnectCharger(
        chargerType: ChargerType
    ): ReconnectResult

    suspend fun getConfigMenuObject(type: ChargerType): ConfigMenuObject

    // region CRUD
    suspend fun insertChargerConfig(chargerConfigPost: Parameter)

    suspend fun getParameters(): List<Parameter>

    /**
     * The implementation returns null for a null key without querying storage.
     */
    suspend fun getParameter(optionKey: String?): Parameter?

    suspend fun deleteChargerConfigById(id: String)

    suspend fun deleteAllChargerConfigPost()
    // endregion

    suspend fun getQuestion(id: String): ConfigOptions?
}
