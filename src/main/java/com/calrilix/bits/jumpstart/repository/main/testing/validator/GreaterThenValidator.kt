/*
 * Tests whether a field's text is strictly greater than the first expected value of a
 * ValidationDescriptor. The DataType decides whether the ordering is numeric, lexicographic or
 * Boolean. validateDashboard delegates to getDataTypeOfValidation. There, a branch returns true
 * early when its comparison holds, and otherwise control falls through to a final false.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

class GreaterThenValidator : IValidator {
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
        // The when is used as a statement here. A branch whose comparison fails does not return,
        // so it reaches the false at the end.
        when(validationDescriptor.dataType) {
            DataType.INT-> {
                // The !! throws NullPointerException if the expected value is null. Example: field
                // "10" against "9" gives 10 > 9, so the result is true, even though the text "10"
                // sorts before "9".
                if(fieldValue.toInt() > validationDescriptor.values[0].value!!.toInt()) {
                    return true
                }
            }
            DataType.DOUBLE-> {
                if(fieldValue.toDouble() > validationDescriptor.values[0].value!!.toDouble()) {
                    return true
                }
            }
            DataType.ARRAY-> {
                TODO()
            }
            DataType.NONE-> {
                TODO()
            }
            DataType.STRING-> {
                // compareTo orders by UTF-16 code units and is case-sensitive. "b" against "a" is
                // true, but "B" against "a" is false because capital letters have lower codes. A
                // null expected value becomes the text "null" through toString.
                if(fieldValue.compareTo(validationDescriptor.values[0].value.toString()) > 0) {
                    return true
                }
            }
            DataType.NUMBER_CONFIGURATION_FIELD-> {
                if(fieldValue.toInt() > validationDescriptor.values[0].value!!.toInt()) {
                    return true
                }
            }
            DataType.SELECT_CONFIGURATION_FIELD-> {
                if(fieldValue.compareTo(validationDescriptor.values[0].value.toString()) > 0) {
                    return true
                }
            }
            DataType.BOOLEAN_CONFIGURATION_FIELD-> {
                // Booleans order false before true. So this holds only when the field parses to
                // true and the expected value does not, e.g. "TRUE" against "no".
                if(fieldValue.toBoolean() > validationDescriptor.values[0].value.toBoolean()) {
                    return true
                }
            }
            DataType.SIMPLE_STRING_CONFIGURATION_FIELD-> {
                if(fieldValue.compareTo(validationDescriptor.values[0].value.toString()) > 0) {
                    return true
                }
            }
            DataType.PASSWORD_CONFIGURATION_FIELD-> {
                if(fieldValue.compareTo(validationDescriptor.values[0].value.toString()) > 0) {
                    return true
                }
            }
        }

        // Reached when the matched branch's comparison did not hold.
        return false;
    }
}
