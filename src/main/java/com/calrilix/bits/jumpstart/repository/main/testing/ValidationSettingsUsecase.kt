/*
 * Declares one suspending call that turns tester options and a validation descriptor into a
 * charger validation result.
 */
package com.calrilix.bits.jumpstart.repository.main.testing

import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions

interface ValidationSettingsUsecase {
    /**
     * The return type is not nullable, so the result is always Success or Failure.
     */
    suspend fun getValidationSettings(
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor): ChargerValidationResult
}
