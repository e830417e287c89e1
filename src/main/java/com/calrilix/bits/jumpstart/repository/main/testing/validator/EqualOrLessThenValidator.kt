package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

/**
 * Passes when fieldValue is at most values[0]. It works like EqualOrGreaterThenValidator with the
 * operator reversed.
 */
class EqualOrLessThenValidator: IValidator {
    override fun validateDashboard(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return getDataTypeOfValidation(validationDescriptor, fieldValue)
    }

    override fun validateSettings(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return false
    }

    private fun getDataTypeOfValidation(validationDescriptor: ValidationDescriptor, fieldValue: String):Boolean{
        return when(validationDescriptor.dataType) {
            com.calrilix.bits.jumpstart.model.enum_.DataType.INT, com.calrilix.bits.jumpstart.model.enum_.DataType.NUMBER_CONFIGURATION_FIELD -> {
                // Leading zeros parse, so "007" <= "7" holds. Text such as "7.0" throws
                // NumberFormatException.
                fieldValue.toInt() <= validationDescriptor.values[0].value?.toInt()!!
            }
            com.calrilix.bits.jumpstart.model.enum_.DataType.DOUBLE -> {
                fieldValue.toDouble() <= validationDescriptor.values[0].value?.toDouble()!!
            }
            com.calrilix.bits.jumpstart.model.enum_.DataType.STRING, com.calrilix.bits.jumpstart.model.enum_.DataType.SIMPLE_STRING_CONFIGURATION_FIELD,  com.calrilix.bits.jumpstart.model.enum_.DataType.SELECT_CONFIGURATION_FIELD, DataType.PASSWORD_CONFIGURATION_FIELD -> {
                // Comparison is case-sensitive and by character code, so "Z" <= "a" and "10" <=
                // "9" are both true.
                fieldValue <= validationDescriptor.values[0].value.toString()
            }
            com.calrilix.bits.jumpstart.model.enum_.DataType.BOOLEAN_CONFIGURATION_FIELD -> {
                // A false field always passes. A true field passes only when the bound reads
                // "true" in any case.
                fieldValue.toBoolean() <= validationDescriptor.values[0].value.toBoolean()
            }
            com.calrilix.bits.jumpstart.model.enum_.DataType.ARRAY, com.calrilix.bits.jumpstart.model.enum_.DataType.NONE -> TODO()
        }
    }
}
