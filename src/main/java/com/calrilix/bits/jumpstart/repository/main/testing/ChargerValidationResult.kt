package com.calrilix.bits.jumpstart.repository.main.testing

import com.calrilix.bits.jumpstart.model.main.common.ValidationFailure
import com.calrilix.bits.jumpstart.model.main.common.ValidationSuccess

/**
 * Sealed class wrapper around [ValidationFailure] and [ValidationSuccess].
 *
 * @property messagesSuccess Validation success messages.
 * @property currentValue The current charger value.
 * @property childValue The desired state of the resource path.
 * @property id Unique identifier `String` corresponding to a [ValidationDescriptor].
 */
sealed class ChargerValidationResult {

    /**
     * Success and Failure carry the same fields; childValue is nullable while currentValue is not.
     */
    data class Success(
        val messagesSuccess: ValidationSuccess,
        val currentValue: String,
        val childValue: String?,
        val id: String
    ) : ChargerValidationResult()


    /**
     * Unlike ValidationResult, this type has no Error case and no ChargerType.
     */
    data class Failure(
        val messagesFailure: ValidationFailure,
        val currentValue: String,
        val childValue: String?,
        val id: String
    ): ChargerValidationResult()
}
