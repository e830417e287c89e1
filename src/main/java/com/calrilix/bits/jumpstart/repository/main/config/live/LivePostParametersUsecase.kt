/*
 * Posts a parameter map to the API through LiveApiConfigService. The map's values are converted
 * into a ParameterHolderLive, serialised with Gson and sent as an application/json request body.
 * The conversion chooses each value's JSON shape from the parameter's type string.
 */
package com.calrilix.bits.jumpstart.repository.main.config.live

import com.google.gson.Gson
import com.calrilix.bits.jumpstart.api.main.config.live.LiveApiConfigService
import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import com.calrilix.bits.jumpstart.model.main.config.post.live.ParameterHolderLive
import com.calrilix.bits.jumpstart.model.main.config.post.live.ParameterJsonLive
import com.calrilix.bits.jumpstart.repository.main.config.PostParametersUsecase

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LivePostParametersUsecase(
    private val liveApiConfigService: LiveApiConfigService
): PostParametersUsecase {

    override suspend fun postChargerParameters(
        parametersMap: HashMap<String, Parameter>,
        reboot: Boolean
    ): ParamResponseHolder {
        val parameterList = convertTypesConfigOption(reboot, parametersMap)
        val postConfigBody = Gson().toJson(parameterList)
        val requestBody: RequestBody = postConfigBody
            .toRequestBody("application/json".toMediaTypeOrNull())
        return liveApiConfigService.postParameters(
            jsonBody = requestBody
        )
    }

    /**
     * Map keys are ignored and only values are kept, in the HashMap's iteration order, which is
     * unspecified, so the order of the posted params can differ from insertion order.
     */
    private fun convertMaptoParameterList(
        parametersMap: HashMap<String, Parameter>
    ): List<Parameter> {
        val parameterList = mutableListOf<Parameter>()
        for ((key, value) in parametersMap) {
            parameterList.add(value)
        }
        return parameterList
    }

    /**
     * Produces one entry per parameter, in list order, typed by parameter.type: select and number
     * become Int, text stays a String and triple becomes a list of Int. For select or number, a
     * null value throws NullPointerException and a non-integer value throws NumberFormatException;
     * the repository turns either into an Error result.
     */
    fun convertTypesConfigOption(
        reboot: Boolean,
        parametersMap: HashMap<String, Parameter>
    ): ParameterHolderLive {
        val parameterList = convertMaptoParameterList(parametersMap = parametersMap)
        val parametersJsonListLive: MutableList<ParameterJsonLive?> = mutableListOf()
        for (parameter in parameterList) {
            when (parameter.type) {
                "select" -> {
                    val result: ParameterJsonLive = ParameterJsonLive(
                        key = parameter.key,
                        value = parameter.value?.toInt()!!
                    )
                    parametersJsonListLive.add(result)
                }
                "number" -> {
                    val result: ParameterJsonLive = ParameterJsonLive(
                        key = parameter.key,
                        value = parameter.value?.toInt()!!
                    )
                    parametersJsonListLive.add(result)
                }
                "text" -> {
                    val result: ParameterJsonLive = ParameterJsonLive(
                        key = parameter.key,
                        value = parameter.value
                    )
                    parametersJsonListLive.add(result)
                }
                "triple" -> {
                    // Splits on commas without trimming, so "1,2,3" gives [1, 2, 3], while "1, 2"
                    // throws NumberFormatException on " 2". A null value gives an empty list.
                    val intArray: List<Int> = parameter.value?.split(",")?.map {
                        it.toInt()
                    } ?: mutableListOf()
                    val result: ParameterJsonLive = ParameterJsonLive(
                        key = parameter.key,
                        value = intArray
                    )
                    parametersJsonListLive.add(result)
                }
                // unknown or missing types still take a slot in the list
                else -> parametersJsonListLive.add(null)
            }
        }
        // The reboot argument is copied unchanged into reboot_requested.
        return ParameterHolderLive(
            reboot_requested = reboot,
            params = parametersJsonListLive
        )
    }
}
