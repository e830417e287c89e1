/*
 * Declares one suspending call that turns tester options and a validation descriptor into a
 * charger validation result.
 */
package com.calrilix.bits.jumpstart.repository.main.testing

import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions

interface ValidationDashboardUsecase {
    /**
     * Returns Success, Failure or null, so callers must handle null.
     */
    suspend fun getValidationDashboard(
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor
    ): ChargerValidationResult?
}
