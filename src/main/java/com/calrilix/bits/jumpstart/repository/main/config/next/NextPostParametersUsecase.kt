/*
 * Turns a map of charger parameters into a JSON array of typed entries and posts it through the
 * config service. The map values are first flattened into a list, then each entry is converted
 * according to its type and data type into a ParameterJsonNext carrying a string, an int, a
 * boolean or an int list. Gson serializes the resulting list and the body is sent with an
 * application/json media type.
 */
package com.calrilix.bits.jumpstart.repository.main.config.next

import com.google.gson.Gson
import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService
import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter
import com.calrilix.bits.jumpstart.model.main.config.post.next.ParameterJsonNext
import com.calrilix.bits.jumpstart.repository.main.config.PostParametersUsecase
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class NextPostParametersUsecase(
    private val nextApiConfigService: NextApiConfigService
) : PostParametersUsecase {

    override suspend fun postChargerParameters(
        parametersMap: HashMap<String, Parameter>,
        reboot: Boolean
    ): ParamResponseHolder {

        val jsonMap = convertTypesConfigOption(parametersMap)

        val gson = Gson()
        val jsonString = gson.toJson(jsonMap)

        val mediaType = "application/json".toMediaTypeOrNull()
        val requestBody = jsonString.toRequestBody(mediaType)

        return nextApiConfigService.postParameters(requestBody)
    }

    /**
     * The keys are dropped, and the list follows HashMap iteration order, so the posted array has
     * no guaranteed order.
     */
    private fun convertMaptoParameterList(parametersMap: HashMap<String, Parameter>): List<Parameter> {
        val mutableList = mutableListOf<Parameter>()
        for ((key, value) in parametersMap) {
            mutableList.add(value)
        }

        return mutableList
    }

    // Unsupported types or a missing data type give a null entry in the result
    fun convertTypesConfigOption(parametersMap: HashMap<String, Parameter>): List<ParameterJsonNext?> {

        val listParam = convertMaptoParameterList(parametersMap)

        return listParam.map { it ->
            when (it.type) {
                "text" -> ParameterJsonNext(it.dataType ?: return@map null, it.key, it.value)
                "select" -> {
                    // For select fields the data type decides the JSON value type; for example, a
                    // number data type with value "5" is sent as the int 5.
                    if (it.dataType == DataType.SELECT_CONFIGURATION_FIELD.value)
                        ParameterJsonNext(it.dataType!!, it.key, it.value)
                    else if (it.dataType == DataType.NUMBER_CONFIGURATION_FIELD.value)
                        ParameterJsonNext(it.dataType!!, it.key, it.value?.toInt())
                    else if (it.dataType == DataType.BOOLEAN_CONFIGURATION_FIELD.value)
                        ParameterJsonNext(
                            it.dataType!!,
                            it.key,
                            if (it.value == "0") false else it.value == "1"
                        )
                    else null
                }
                "triple" -> {
                    val values = mutableListOf<Int>()
                    // "1,2,3" becomes [1, 2, 3]; a null value leaves the list empty, while a
                    // non-numeric part throws NumberFormatException.
                    it.value?.split(",")?.forEach { part -> values.add(part.toInt()) }
                    ParameterJsonNext(
                        it.dataType ?: return@map null,
                        it.key,
                        values)
                }
                "number" -> {
                    // A null value throws NullPointerException and a non-numeric value throws
                    // NumberFormatException, so either one aborts the whole post.
                    val intValue = it.value?.toInt()!!
                    ParameterJsonNext(
                        it.dataType ?: return@map null,
                        it.key,
                        intValue
                    )
                }
                else -> null
            }

        }
    }
}
