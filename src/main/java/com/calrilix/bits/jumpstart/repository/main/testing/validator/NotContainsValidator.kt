/*
 * Tests that a field's text does not contain the descriptor's first expected value as a substring,
 * ignoring letter case and surrounding whitespace. This applies to the text-like DataTypes.
 * validateDashboard delegates to getDataTypeOfValidation. That method returns true early when the
 * substring is absent and otherwise ends at false.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

class NotContainsValidator : IValidator {
    override fun validateDashboard(
        validationDescriptor: ValidationDescriptor,
        fieldValue: String
    ): Boolean {
        return getDataTypeOfValidation(validationDescriptor, fieldValue)
    }

    override fun validateSettings(
        validationDescriptor: ValidationDescriptor,
        fieldValue: String
    ): Boolean {
        return false
    }

    private fun getDataTypeOfValidation(
        validationDescriptor: ValidationDescriptor,
        fieldValue: String
    ) : Boolean {
        when(validationDescriptor.dataType) {
            DataType.INT-> {
                TODO()
            }
            DataType.DOUBLE-> {
                TODO()
            }
            DataType.ARRAY-> {
                TODO()
            }
            DataType.NONE-> {
                TODO()
            }
            DataType.STRING-> {
                // Both sides are lowercased and trimmed before the search. Field " Hello World "
                // with expected "WORLD" contains "world", so the field fails. With expected
                // "planet" it passes. A null expected value becomes "null" and is searched for
                // literally.
                if(!fieldValue.lowercase().trim().contains(validationDescriptor.values[0].value.toString().lowercase().trim())) {
                    return true
                }
            }
            DataType.NUMBER_CONFIGURATION_FIELD-> {
                TODO()
            }
            DataType.SELECT_CONFIGURATION_FIELD-> {
                if(!fieldValue.lowercase().trim().contains(validationDescriptor.values[0].value.toString().lowercase().trim())) {
                    return true
                }
            }
            DataType.BOOLEAN_CONFIGURATION_FIELD-> {
                TODO()
            }
            DataType.SIMPLE_STRING_CONFIGURATION_FIELD-> {
                if(!fieldValue.lowercase().trim().contains(validationDescriptor.values[0].value.toString().lowercase().trim())) {
                    return true
                }
            }
            DataType.PASSWORD_CONFIGURATION_FIELD-> {
                if(!fieldValue.lowercase().trim().contains(validationDescriptor.values[0].value.toString().lowercase().trim())) {
                    return true
                }
            }
        }

        // Reached when a matched text branch found the expected value inside the field.
        return false;
    }
}
