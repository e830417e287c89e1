/*
 * Checks that a dashboard field value, parsed according to the descriptor's data type, is at most
 * the first descriptor value, which acts as the inclusive upper bound.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

class EqualOrLessThenValidator: IValidator {
    override fun validateDashboard(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return getDataTypeOfValidation(validationDescriptor, fieldValue)
    }

    override fun validateSettings(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return false
    }

    private fun getDataTypeOfValidation(validationDescriptor: ValidationDescriptor, fieldValue: String):Boolean{
        return when(validationDescriptor.dataType) {
            DataType.INT, DataType.NUMBER_CONFIGURATION_FIELD -> {
                // Equal values pass: field "7" with bound "7" gives true. Field text that is not
                // an integer throws NumberFormatException.
                fieldValue.toInt() <= validationDescriptor.values[0].value?.toInt()!!
            }
            DataType.DOUBLE -> {
                fieldValue.toDouble() <= validationDescriptor.values[0].value?.toDouble()!!
            }
            DataType.STRING, DataType.SIMPLE_STRING_CONFIGURATION_FIELD,  DataType.SELECT_CONFIGURATION_FIELD, DataType.PASSWORD_CONFIGURATION_FIELD -> {
                fieldValue <= validationDescriptor.values[0].value.toString()
            }
            DataType.BOOLEAN_CONFIGURATION_FIELD -> {
                // With false ordered before true, a bound of "true" accepts every value. Any other
                // bound accepts only field text that is not "true" in some letter case.
                fieldValue.toBoolean() <= validationDescriptor.values[0].value.toBoolean()
            }
            DataType.ARRAY, DataType.NONE -> TODO()
        }
    }
}
