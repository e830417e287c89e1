/*
 * Returns the Next ValidationDashboardUsecase that TestingModule builds from
 * NextApiTestingService, and throws NullPointerException when the module hands back null.
 */
package com.calrilix.bits.jumpstart.di.main.testing;

import com.calrilix.bits.jumpstart.api.main.testing.next.NextApiTestingService;
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationDashboardUsecase;
import dagger.internal.Preconditions;

public final class TestingModule_ProvideNextValidationDashboardUsecaseFactory {
  public static ValidationDashboardUsecase provideNextValidationDashboardUsecase(NextApiTestingService nextApiTestingService) {
    return Preconditions.checkNotNullFromProvides(TestingModule.INSTANCE.provideNextValidationDashboardUsecase(nextApiTestingService));
  }
}
