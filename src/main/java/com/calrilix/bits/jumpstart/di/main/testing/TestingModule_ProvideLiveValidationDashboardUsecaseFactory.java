/*
 * Returns the Live ValidationDashboardUsecase that TestingModule builds from
 * LiveApiTestingService, and throws NullPointerException when the module hands back null.
 */
package com.calrilix.bits.jumpstart.di.main.testing;

import com.calrilix.bits.jumpstart.api.main.testing.live.LiveApiTestingService;
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationDashboardUsecase;
import dagger.internal.Preconditions;

public final class TestingModule_ProvideLiveValidationDashboardUsecaseFactory {
  public static ValidationDashboardUsecase provideLiveValidationDashboardUsecase(LiveApiTestingService liveApiTestingService) {
    return Preconditions.checkNotNullFromProvides(TestingModule.INSTANCE.provideLiveValidationDashboardUsecase(liveApiTestingService));
  }
}
