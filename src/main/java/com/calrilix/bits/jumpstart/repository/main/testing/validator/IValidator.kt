/*
 * Declares the contract each comparison validator follows: take a ValidationDescriptor and a
 * field's text, and report whether the field passes.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

interface IValidator {
    fun validateDashboard(validationDescriptor: ValidationDescriptor, fieldValue: String) : Boolean
    fun validateSettings(validationDescriptor: ValidationDescriptor, fieldValue: String) : Boolean
}
