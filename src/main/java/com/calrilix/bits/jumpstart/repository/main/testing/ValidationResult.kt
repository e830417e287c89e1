package com.calrilix.bits.jumpstart.repository.main.testing

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.main.common.ValidationFailure
import com.calrilix.bits.jumpstart.model.main.common.ValidationSuccess
import com.calrilix.bits.jumpstart.util.network.ApiResult

/**
 * Value object encapsulating the result of [TestingRepository.checkScheme]
 *
 * @property Success Value object with a reference to the ValidationSuccess, and the current Charger value.
 * @property Failure Value object with a reference to the ValidationFailure, and the current Charger value.
 * @property Error Value object for when an exception occurs, wrapped, and propagated.
 *
 */
sealed class ValidationResult {

    /**
     * @property type The current flow [ChargerType].
     * @property validationSuccess Instance of [ValidationSuccess] for the test scheme path.
     * @property currentValue The current live and raw scheme value for the corresponding [validationSuccess].
     * @property childValue The childValue corresponding to the [ValidationDescriptor.resource].
     * @property id The unique identifier for the corresponding [ValidationSuccess].
     */
    data class Success(
        val type: ChargerType,
        val validationSuccess: ValidationSuccess,
        val currentValue: String,
        val childValue: String?,
        val id: String) : ValidationResult()

    /**
     * @property type The current flow [ChargerType].
     * @property validationFailure Instance of [ValidationFailure] for the test scheme path.
     * @property currentValue The current live and raw scheme value for the corresponding [validationFailure].
     * @property childValue The childValue corresponding to the [ValidationDescriptor.resource].
     * @property id The unique identifier for the corresponding [ValidationFailure].
     */
    data class Failure(
        val type: ChargerType,
        val validationFailure: ValidationFailure,
        val currentValue: String,
        val childValue: String?,
        val id: String) : ValidationResult()

    /**
     * @property apiResult the [ApiResult] of type any server-side exception to be wrapped.
     */
    data class Error(
        val apiResult: ApiResult<*>
    ) : ValidationResult()
}
