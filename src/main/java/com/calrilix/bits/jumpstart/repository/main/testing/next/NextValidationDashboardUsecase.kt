/*
 * Supplies the validation dashboard for a next charger by handing the whole check to
 * NextValidationSettingsUsecase, so dashboard and settings checks give the same result for the
 * same inputs.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.next

import com.calrilix.bits.jumpstart.api.main.testing.next.NextApiTestingService
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.repository.main.testing.ChargerValidationResult
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationDashboardUsecase

internal class NextValidationDashboardUsecase(private val nextApiTestingService: NextApiTestingService) :
    ValidationDashboardUsecase {
    /**
     * A new settings use case is built on every call around the same service; it keeps no state
     * between calls, so nothing carries over from one check to the next.
     */
    override suspend fun getValidationDashboard(
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor
    ): ChargerValidationResult =
        // A next charger's dashboard values are fields of its configuration sections.
        NextValidationSettingsUsecase(nextApiTestingService).getValidationSettings(testerOptions, validationDescriptor)
}
