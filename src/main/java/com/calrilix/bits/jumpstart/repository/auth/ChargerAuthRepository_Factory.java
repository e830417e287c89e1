/*
 * Dagger factory for `ChargerAuthRepository`, built from a provider of the
 * `ChargerType`-to-login-usecase map and a `SharedPreferences` provider. `get` resolves both
 * providers at call time and hands the values to `newInstance`, which calls the repository
 * constructor directly.
 */
package com.calrilix.bits.jumpstart.repository.auth;

import android.content.SharedPreferences;

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChargerAuthRepository_Factory implements Factory<ChargerAuthRepository> {
  private final Provider<Map<ChargerType, ChargerLoginUsecase>> chargerUsecasesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ChargerAuthRepository_Factory(
      Provider<Map<ChargerType, ChargerLoginUsecase>> chargerUsecasesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.chargerUsecasesProvider = chargerUsecasesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ChargerAuthRepository get() {
    // The map is taken whole from its provider on every call, so each repository sees whatever
    // usecases are bound at that moment.
    return newInstance(chargerUsecasesProvider.get(), sharedPreferencesProvider.get());
  }

  public static ChargerAuthRepository_Factory create(
      Provider<Map<ChargerType, ChargerLoginUsecase>> chargerUsecasesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ChargerAuthRepository_Factory(chargerUsecasesProvider, sharedPreferencesProvider);
  }

  public static ChargerAuthRepository newInstance(
      Map<ChargerType, ChargerLoginUsecase> chargerUsecases,
      SharedPreferences sharedPreferences) {
    return new ChargerAuthRepository(chargerUsecases, sharedPreferences);
  }
}
