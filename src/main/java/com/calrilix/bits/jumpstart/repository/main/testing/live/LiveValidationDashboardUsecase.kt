/*
 * Checks one charger dashboard value against a configured rule and reports the outcome.
 * getValidationDashboard fetches the dashboard from LiveApiTestingService on the IO dispatcher.
 * getValueFromKey searches every group for the field whose key equals the tester's optionKey, and
 * getTypeOfFieldValue renders that field as text. validateDashboardSettings hands the text to the
 * validator chosen by the descriptor's validator type, and the boolean it returns picks a Success
 * or Failure result. The class keeps no state besides the injected service.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.live

import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard.ChargerDashboardResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard.DashboardFieldsResponse
import com.calrilix.bits.jumpstart.api.main.testing.live.LiveApiTestingService
import com.calrilix.bits.jumpstart.model.enum_.ValidatorType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.repository.main.testing.ChargerValidationResult
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationDashboardUsecase
import com.calrilix.bits.jumpstart.repository.main.testing.validator.BetweenValidator
import com.calrilix.bits.jumpstart.repository.main.testing.validator.ContainsValidator
import com.calrilix.bits.jumpstart.repository.main.testing.validator.EqualOrGreaterThenValidator
import com.calrilix.bits.jumpstart.repository.main.testing.validator.EqualOrLessThenValidator
import com.calrilix.bits.jumpstart.repository.main.testing.validator.EqualValidator
import com.calrilix.bits.jumpstart.repository.main.testing.validator.GreaterThenValidator
import com.calrilix.bits.jumpstart.repository.main.testing.validator.LessThenValidator
import com.calrilix.bits.jumpstart.repository.main.testing.validator.NotContainsValidator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveValidationDashboardUsecase internal constructor(
    private val liveApiTestingService: LiveApiTestingService
) : ValidationDashboardUsecase {

    /**
     * The dashboard is fetched fresh on every call, and the suspension lasts for the whole network
     * request.
     */
    override suspend fun getValidationDashboard(
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor): ChargerValidationResult =
            withContext(Dispatchers.IO) {
                val responseDashboard = liveApiTestingService.getDashboard()

                // An empty string here means no field matched optionKey, or the match rendered as
                // empty; it still goes to the validator.
                val responseDashboardKey = getValueFromKey(responseDashboard, testerOptions)

                val validation = validateDashboardSettings(validationDescriptor, responseDashboardKey)
                lateinit var validationResult: ChargerValidationResult
                // Both branches assign validationResult, so the lateinit read at the end cannot
                // throw UninitializedPropertyAccessException.
                if (validation) {
                    // The child of the first entry in the options descriptor's values is passed
                    // on, or null when optionsDescriptor or values is null.
                    validationResult = ChargerValidationResult.Success(
                        validationDescriptor.messages.validationSuccess,
                        responseDashboardKey,
                        testerOptions.optionsDescriptor?.values?.get(0)?.child,
                        testerOptions.id
                    )
                } else {
                    validationResult = ChargerValidationResult.Failure(
                        validationDescriptor.messages.validationFailure,
                        responseDashboardKey,
                        testerOptions.optionsDescriptor?.values?.get(0)?.child,
                        testerOptions.id
                    )
                }
                validationResult
            }

    /**
     * Gets response value from key and return this value as a string.
     */
    private fun getValueFromKey(responseDashboard: ChargerDashboardResponse, testerOptions: TesterOptions): String {
        // Starting empty means a dashboard with no matching key yields "".
        var responseDashboardKey = ""
        for (group in responseDashboard.groups) {
            for (field in group.fields) {
                // The loops do not stop at the first match, so if fields in several groups share
                // the key, the last one visited wins.
                if (field.key == testerOptions.optionKey) {
                    responseDashboardKey = getTypeOfFieldValue(field)
                }
            }
        }
        return responseDashboardKey
    }

    /**
     * Get response as a string from the different types: string/double/int/enum/password
     */
    private fun getTypeOfFieldValue(field: DashboardFieldsResponse): String {
        // Triple values are not read and yield an empty string
        var value = ""
        when (field.type) {
            "string", "double" -> {
                value = field.value.toString()
            }
            "int" -> {
                // A Double is truncated toward zero, so 3.7 becomes "3" and -2.9 becomes "-2"; a
                // value of any other type leaves the result empty.
                if (field.value is Int) value = field.value.toInt()
                    .toString()
                else if (field.value is Double) value =
                    field.value.toDouble().toInt().toString()
            }
            "enum" -> {
                // Enum fields are rendered exactly like int, so a Double 2.0 becomes "2".
                if (field.value is Int) value = field.value.toInt()
                    .toString()
                else if (field.value is Double) value =
                    field.value.toDouble().toInt().toString()
            }
            "password" -> {
                // Every password field reads as eight asterisks, and validators compare against
                // that mask, never the real value.
                value = "********"
            }
            "triple" -> {
                value = ""
            }
            else -> value = "<Unknown>"
        }
        return value
    }

    /**
     * Use validation descriptor and field response and validate the response against it.
     */
    private fun validateDashboardSettings(
        validationDescriptor: ValidationDescriptor,
        fieldsResponse: String
    ): Boolean {
        val typesDashboard: ValidatorType? = validationDescriptor.validator
        // Each branch builds a fresh validator per call, and a missing validator type yields false
        // instead of throwing.
        return when (typesDashboard) {
            ValidatorType.EQUAL -> {
                EqualValidator().validateDashboard(validationDescriptor, fieldsResponse)
            }
            ValidatorType.GREATER_THAN -> {
                GreaterThenValidator().validateDashboard(validationDescriptor, fieldsResponse)
            }
            ValidatorType.LESS_THAN -> {
                LessThenValidator().validateDashboard(validationDescriptor, fieldsResponse)
            }
            ValidatorType.EQUAL_OR_GREATER_THAN -> {
                EqualOrGreaterThenValidator().validateDashboard(validationDescriptor, fieldsResponse)
            }
            ValidatorType.EQUAL_OR_LESS_THAN -> {
                EqualOrLessThenValidator().validateDashboard(validationDescriptor, fieldsResponse)
            }
            ValidatorType.BETWEEN -> {
                BetweenValidator().validateDashboard(validationDescriptor, fieldsResponse)
            }
            ValidatorType.CONTAINS -> {
                ContainsValidator().validateDashboard(validationDescriptor, fieldsResponse)
            }
            ValidatorType.NOT_CONTAINS -> {
                NotContainsValidator().validateDashboard(validationDescriptor, fieldsResponse)
            }
            null -> false
        }
    }

}
