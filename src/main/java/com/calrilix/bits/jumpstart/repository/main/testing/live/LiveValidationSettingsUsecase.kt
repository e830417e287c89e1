/*
 * Reads one charger setting for a tester option and wraps it in a result. getValidationSettings
 * fetches the settings from LiveApiTestingService on the IO dispatcher. getValueFromKey walks
 * groups, subgroups and fields for the key equal to optionKey, and getTypeOfFieldValue renders
 * that field as text. The returned Success carries the descriptor's success message, that text,
 * the child of the first options-descriptor value and the tester id.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.live

import android.util.Log

import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.ChargerSettingResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.SettingFieldsResponse
import com.calrilix.bits.jumpstart.api.main.testing.live.LiveApiTestingService
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.repository.main.testing.ChargerValidationResult
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationSettingsUsecase
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_TESTER

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val TAG = "LiveValidationSettings"

class LiveValidationSettingsUsecase internal constructor(
    private val liveApiTestingService: LiveApiTestingService
) : ValidationSettingsUsecase {

    override suspend fun getValidationSettings(
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor): ChargerValidationResult =
            withContext(Dispatchers.IO) {
                val responseSettings = liveApiTestingService.getSettings()

                val responseSettingsKey = getValueFromKey(responseSettings, testerOptions)

                // This holds the success message text, not a ChargerValidationResult.
                val validationResult = validationDescriptor.messages.validationSuccess
                ChargerValidationResult.Success(
                    validationResult,
                    responseSettingsKey,
                    testerOptions.optionsDescriptor?.values?.get(0)?.child, testerOptions.id)
            }

    /**
     * Gets response value from key and return this value as a string.
     */
    fun getValueFromKey(
        responseSettings: ChargerSettingResponse,
        testerOptions: TesterOptions
    ): String {
        var responseSettingsKey: String = ""
        // Null groups, subGroups or fields lists are skipped by the safe calls, so a sparse
        // response yields "" rather than throwing; a later matching field overwrites an earlier
        // one.
        responseSettings.groups?.forEach { group ->
            group.subGroups?.forEach { subgroup ->
                subgroup.fields?.forEach { field ->
                    Log.d(TAG_TESTER, "getValueFromKey: field key = ${field.key}")
                    if (field.key == testerOptions.optionKey) {
                        responseSettingsKey = getTypeOfFieldValue(field)
                    }
                }
            }
        }
        return responseSettingsKey
    }

    /**
     * Get response as a string from the different types: string/double/int/enum/password
     */
    fun getTypeOfFieldValue(
        field: SettingFieldsResponse
    ): String {
        // Triple values are not read and yield an empty string
        var value: String
        // A null type skips the when and renders as "<Unknown>", the same as an unrecognised type
        // string.
        if (field.type != null) {
            value = when (field.type) {
                "string", "double" -> field.value.toString()
                "int" -> {
                    // A Double is truncated toward zero, so 4.9 becomes "4"; any other value type
                    // gives "".
                    if (field.value is Int) field.value.toString()
                    else if (field.value is Double) field.value.toInt().toString()
                    else ""
                }
                "enum" -> {
                    if (field.value is Int) field.value.toString()
                    else if (field.value is Double) field.value.toInt().toString()
                    else ""
                }
                "password" -> "********"
                "triple" -> ""
                else -> "<Unknown>"
            }
        }
        else { value = "<Unknown>" }

        // The value is logged after masking, so a password field shows only asterisks in the log.
        Log.d(TAG_TESTER, "getTypeOfFieldValue: value = $value")
        return value
    }
}
