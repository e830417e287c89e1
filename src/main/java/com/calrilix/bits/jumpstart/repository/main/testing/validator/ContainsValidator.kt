/*
 * Tests whether a dashboard field value contains the first descriptor value as a substring, for
 * string-like data types.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

class ContainsValidator: IValidator {
    override fun validateDashboard(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return getDataTypeOfValidation(validationDescriptor, fieldValue)
    }

    override fun validateSettings(validationDescriptor: ValidationDescriptor, fieldValue: String): Boolean{
        return false
    }

    private fun getDataTypeOfValidation(validationDescriptor: ValidationDescriptor, fieldValue: String):Boolean{
        return when(validationDescriptor.dataType) {
            DataType.INT, DataType.NUMBER_CONFIGURATION_FIELD, DataType.DOUBLE, DataType.ARRAY,  DataType.BOOLEAN_CONFIGURATION_FIELD, DataType.NONE -> TODO()
            DataType.STRING, DataType.SIMPLE_STRING_CONFIGURATION_FIELD, DataType.SELECT_CONFIGURATION_FIELD, DataType.PASSWORD_CONFIGURATION_FIELD -> {
                // Both sides are lowercased and trimmed first, so "  Hello World" contains "WORLD
                // ". A null bound becomes the text "null", and an empty bound matches any value.
                fieldValue.lowercase().trim().contains(validationDescriptor.values[0].value.toString().lowercase().trim())
            }
        }
    }
}
