/*
 * Checks one configuration field of a next charger against a validation rule. It fetches the
 * section list, then asks for the fields of each subgroup by its group and subgroup keys, looking
 * for the field whose key equals the tester option's key. The matched value, as a string, goes to
 * the validator picked by the descriptor's validator type. That outcome becomes a Success or
 * Failure result carrying the descriptor's message, the value, an options child and the option id.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.next

import com.calrilix.bits.jumpstart.api.main.testing.next.NextApiTestingService
import com.calrilix.bits.jumpstart.model.enum_.ValidatorType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.repository.main.testing.ChargerValidationResult
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationSettingsUsecase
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

internal class NextValidationSettingsUsecase(private val nextApiTestingService: NextApiTestingService) : ValidationSettingsUsecase {

    /**
     * Runs on the IO dispatcher because it makes one getGroups call plus one getSubGroup call for
     * each subgroup of every section.
     */
    override suspend fun getValidationSettings(
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor
    ): ChargerValidationResult = withContext(Dispatchers.IO) {
        // Stays empty when no field matches, and the returned result then reports an empty value.
        var value: String = ""
        // Stays null until a field matches; the check below treats null the same as false.
        var result: Boolean? = null
        // A null sections list means no fields are searched, and the result is Failure. When
        // several fields share the option key, the last one visited sets both value and result.
        nextApiTestingService.getGroups().sections?.forEach { group ->
            group.nextSectionGroups.forEach { subGroup ->
                nextApiTestingService.getSubGroup(group.key, subGroup.key).forEach { fieldResponse ->
                    if (fieldResponse.fieldKey == testerOptions.optionKey) {
                        value = fieldResponse.value.toString()
                        validateSettings(validationDescriptor, fieldResponse.value.toString())
                        result = validateSettings(validationDescriptor, fieldResponse.value.toString())
                    }
                }
            }
        }

        // Example: an EQUAL validator that passes makes result true, giving Success; a false or
        // still-null result gives Failure with the same value, child and id.
        if (result == true) {
            // The third argument is the child of the first options descriptor entry, or null when
            // the descriptor or its values are null.
            return@withContext ChargerValidationResult.Success(
                validationDescriptor.messages.validationSuccess,
                value,
                testerOptions.optionsDescriptor?.values?.get(0)?.child,
                testerOptions.id
            )
        } else {
            return@withContext ChargerValidationResult.Failure(
                validationDescriptor.messages.validationFailure,
                value,
                testerOptions.optionsDescriptor?.values?.get(0)?.child,
                testerOptions.id
            )
        }
    }

    private fun validateSettings(
        validationDescriptor: ValidationDescriptor,
        fieldsResponse: String
    ): Boolean {
        // Builds a new validator for each call, chosen by ValidatorType; a descriptor with no
        // validator type gives false rather than an exception.
        return when (validationDescriptor.validator) {
            null -> false
            ValidatorType.EQUAL -> EqualValidator().validateDashboard(
                validationDescriptor,
                fieldsResponse
            )
            ValidatorType.GREATER_THAN -> GreaterThenValidator().validateDashboard(
                validationDescriptor,
                fieldsResponse
            )
            ValidatorType.LESS_THAN -> LessThenValidator().validateDashboard(
                validationDescriptor,
                fieldsResponse
            )
            ValidatorType.EQUAL_OR_GREATER_THAN -> EqualOrGreaterThenValidator().validateDashboard(
                validationDescriptor,
                fieldsResponse
            )
            ValidatorType.EQUAL_OR_LESS_THAN -> EqualOrLessThenValidator().validateDashboard(
                validationDescriptor,
                fieldsResponse
            )
            ValidatorType.BETWEEN -> BetweenValidator().validateDashboard(
                validationDescriptor,
                fieldsResponse
            )
            ValidatorType.CONTAINS -> ContainsValidator().validateDashboard(
                validationDescriptor,
                fieldsResponse
            )
            ValidatorType.NOT_CONTAINS -> NotContainsValidator().validateDashboard(
                validationDescriptor,
                fieldsResponse
            )
        }
    }
}
