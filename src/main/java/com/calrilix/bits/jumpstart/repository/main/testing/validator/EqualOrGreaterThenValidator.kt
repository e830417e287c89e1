/*
 * Checks that a dashboard field value, parsed according to the descriptor's data type, is at least
 * the first descriptor value, which acts as the inclusive lower bound.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

class EqualOrGreaterThenValidator: IValidator {
    override fun validateDashboard(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return getDataTypeOfValidation(validationDescriptor, fieldValue)
    }

    override fun validateSettings(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return false
    }

    private fun getDataTypeOfValidation(validationDescriptor: ValidationDescriptor, fieldValue: String):Boolean{
        return when(validationDescriptor.dataType) {
            DataType.INT, DataType.NUMBER_CONFIGURATION_FIELD-> {
                fieldValue.toInt() >= validationDescriptor.values[0].value?.toInt()!!
            }
            DataType.DOUBLE -> {
                fieldValue.toDouble() >= validationDescriptor.values[0].value?.toDouble()!!
            }
            DataType.STRING, DataType.SIMPLE_STRING_CONFIGURATION_FIELD,  DataType.SELECT_CONFIGURATION_FIELD, DataType.PASSWORD_CONFIGURATION_FIELD -> {
                // This is lexicographic order: "9" >= "10" holds because '9' sorts after '1'.
                fieldValue >= validationDescriptor.values[0].value.toString()
            }
            DataType.BOOLEAN_CONFIGURATION_FIELD -> {
                // Booleans order false before true. A bound of "true" in any letter case therefore
                // accepts only field text that reads "true", while any other bound accepts every
                // value.
                fieldValue.toBoolean() >= validationDescriptor.values[0].value.toBoolean()
            }
            DataType.ARRAY, DataType.NONE -> TODO()
        }
    }

}
