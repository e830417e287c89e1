/*
 * Checks a dashboard field value, given as text, against an inclusive range whose lower and upper
 * bounds are the first two descriptor values. The descriptor's data type decides whether the
 * comparison is numeric or lexicographic.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

class BetweenValidator: IValidator {
    override fun validateDashboard(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return getDataTypeOfValidation(validationDescriptor, fieldValue)
    }

    override fun validateSettings(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return false
    }

    private fun getDataTypeOfValidation(validationDescriptor: ValidationDescriptor, fieldValue: String):Boolean{
        return when(validationDescriptor.dataType) {
            DataType.INT, DataType.NUMBER_CONFIGURATION_FIELD -> {
                // Both ends are inclusive: with bounds "1" and "10", "10" passes and "11" fails.
                // Field text that is not an integer throws NumberFormatException.
                fieldValue.toInt() >= validationDescriptor.values[0].value?.toInt()!! && fieldValue.toInt() <= validationDescriptor.values[1].value?.toInt()!!
            }
            DataType.DOUBLE -> {
                fieldValue.toDouble() >= validationDescriptor.values[0].value?.toDouble()!! && fieldValue.toDouble() <= validationDescriptor.values[1].value?.toDouble()!!
            }
            DataType.STRING, DataType.SIMPLE_STRING_CONFIGURATION_FIELD, DataType.SELECT_CONFIGURATION_FIELD, DataType.PASSWORD_CONFIGURATION_FIELD -> {
                // Strings compare by character codes, so "5" is not between "10" and "20", because
                // "5" sorts after "20".
                fieldValue >= validationDescriptor.values[0].value.toString() && fieldValue <= validationDescriptor.values[1].value.toString()
            }
            DataType.ARRAY, DataType.BOOLEAN_CONFIGURATION_FIELD, DataType.NONE -> TODO()
        }
    }

}
