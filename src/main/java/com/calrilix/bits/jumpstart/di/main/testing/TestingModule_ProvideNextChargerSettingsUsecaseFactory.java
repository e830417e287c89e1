/*
 * Returns the ValidationSettingsUsecase that TestingModule builds from NextApiTestingService, and
 * throws NullPointerException when the module hands back null.
 */
package com.calrilix.bits.jumpstart.di.main.testing;

import com.calrilix.bits.jumpstart.api.main.testing.next.NextApiTestingService;
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationSettingsUsecase;
import dagger.internal.Preconditions;

public final class TestingModule_ProvideNextChargerSettingsUsecaseFactory {
  public static ValidationSettingsUsecase provideNextChargerSettingsUsecase(NextApiTestingService nextApiTestingService) {
    return Preconditions.checkNotNullFromProvides(TestingModule.INSTANCE.provideNextChargerSettingsUsecase(nextApiTestingService));
  }
}
