/*
 * Gets the Next ReconnectUsecase from ConfigModule; unlike the Live provider it needs
 * NextApiConfigService, and a null result throws NullPointerException.
 */
package com.calrilix.bits.jumpstart.di.main.config;

import com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService;
import com.calrilix.bits.jumpstart.repository.main.config.ReconnectUsecase;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideNextReconnectUsecaseFactory {
  public static ReconnectUsecase provideNextReconnectUsecase(NextApiConfigService nextApiConfigService) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideNextReconnectUsecase(nextApiConfigService));
  }
}
