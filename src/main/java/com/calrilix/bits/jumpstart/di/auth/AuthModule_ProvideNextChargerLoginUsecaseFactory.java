/*
 * Creates the Next ChargerLoginUsecase by handing SharedPreferences and NextApiAuthService to
 * AuthModule. Like the Live variant, it throws NullPointerException if the module returns null.
 */
package com.calrilix.bits.jumpstart.di.auth;

import android.content.SharedPreferences;
import com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService;
import com.calrilix.bits.jumpstart.repository.auth.ChargerLoginUsecase;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideNextChargerLoginUsecaseFactory {
  public static ChargerLoginUsecase provideNextChargerLoginUsecase(SharedPreferences sharedPreferences, NextApiAuthService nextApiAuthService) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideNextChargerLoginUsecase(sharedPreferences, nextApiAuthService));
  }
}
