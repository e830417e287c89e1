/*
 * Checks whether a field's text equals the first expected value of a ValidationDescriptor,
 * converting both sides according to the descriptor's DataType before comparing them.
 * validateDashboard hands the work to getDataTypeOfValidation.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

class EqualValidator : IValidator {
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
        // Only values[0] is read, so an empty values list throws IndexOutOfBoundsException. The
        // when covers every DataType, so it can be returned directly.
        return when(validationDescriptor.dataType) {
            DataType.INT-> {
                // Both sides parse as Int, so "07" and "7" match. A non-numeric field throws
                // NumberFormatException. A null expected value turns into null through the safe
                // call, so the comparison is false.
                fieldValue.toInt() == validationDescriptor.values[0].value?.toInt()
            }
            DataType.DOUBLE-> {
                // The comparison is numeric, so "2.50" equals "2.5" because both parse to 2.5.
                fieldValue.toDouble() == validationDescriptor.values[0].value?.toDouble()
            }
            DataType.ARRAY-> {
                TODO()
            }
            DataType.NONE-> {
                TODO()
            }
            DataType.STRING-> {
                // Text must match exactly, including case. A null expected value never equals the
                // non-null field.
                fieldValue == validationDescriptor.values[0].value
            }
            DataType.NUMBER_CONFIGURATION_FIELD-> {
                fieldValue.toInt() == validationDescriptor.values[0].value?.toInt()
            }
            DataType.SELECT_CONFIGURATION_FIELD-> {
                fieldValue == validationDescriptor.values[0].value
            }
            DataType.BOOLEAN_CONFIGURATION_FIELD-> {
                // String.toBoolean is true only for "true", ignoring case, and null gives false.
                // So "no" and "maybe" compare equal, since both are false.
                fieldValue.toBoolean() == validationDescriptor.values[0].value.toBoolean()
            }
            DataType.SIMPLE_STRING_CONFIGURATION_FIELD-> {
                fieldValue == validationDescriptor.values[0].value
            }
            DataType.PASSWORD_CONFIGURATION_FIELD-> {
                fieldValue == validationDescriptor.values[0].value
            }
        }
    }
}
