/*
 * Supplies the Next PostParametersUsecase, which ConfigModule builds from NextApiConfigService,
 * and a null return from the module is turned into a NullPointerException.
 */
package com.calrilix.bits.jumpstart.di.main.config;

import com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService;
import com.calrilix.bits.jumpstart.repository.main.config.PostParametersUsecase;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideNextPostParameterUsecaseFactory {
  public static PostParametersUsecase provideNextPostParameterUsecase(NextApiConfigService nextApiConfigService) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideNextPostParameterUsecase(nextApiConfigService));
  }
}
