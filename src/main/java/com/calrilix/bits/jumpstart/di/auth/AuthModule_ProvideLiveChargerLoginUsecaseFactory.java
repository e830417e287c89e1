/*
 * Creates the Live ChargerLoginUsecase by handing SharedPreferences and LiveApiAuthService to
 * AuthModule. A null result from the module raises a NullPointerException as soon as the usecase
 * is injected.
 */
package com.calrilix.bits.jumpstart.di.auth;

import android.content.SharedPreferences;
import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService;
import com.calrilix.bits.jumpstart.repository.auth.ChargerLoginUsecase;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideLiveChargerLoginUsecaseFactory {
  public static ChargerLoginUsecase provideLiveChargerLoginUsecase(SharedPreferences sharedPreferences, LiveApiAuthService liveApiAuthService) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideLiveChargerLoginUsecase(sharedPreferences, liveApiAuthService));
  }
}
