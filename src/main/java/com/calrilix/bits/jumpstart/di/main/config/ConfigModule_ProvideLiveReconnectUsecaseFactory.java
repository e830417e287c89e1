/*
 * Gets the Live ReconnectUsecase from ConfigModule, whose provider takes no arguments, and throws
 * NullPointerException on a null result.
 */
package com.calrilix.bits.jumpstart.di.main.config;

import com.calrilix.bits.jumpstart.repository.main.config.ReconnectUsecase;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideLiveReconnectUsecaseFactory {
  public static ReconnectUsecase provideLiveReconnectUsecase() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideLiveReconnectUsecase());
  }
}
