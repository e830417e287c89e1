/*
 * Supplies the Live PostParametersUsecase, which ConfigModule builds from LiveApiConfigService,
 * and Dagger's check rejects a null return by throwing NullPointerException.
 */
package com.calrilix.bits.jumpstart.di.main.config;

import com.calrilix.bits.jumpstart.api.main.config.live.LiveApiConfigService;
import com.calrilix.bits.jumpstart.repository.main.config.PostParametersUsecase;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideLivePostParameterUsecaseFactory {
  public static PostParametersUsecase provideLivePostParameterUsecase(LiveApiConfigService liveApiConfigService) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideLivePostParameterUsecase(liveApiConfigService));
  }
}
