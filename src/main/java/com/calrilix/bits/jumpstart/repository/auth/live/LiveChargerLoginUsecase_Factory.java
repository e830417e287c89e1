/*
 * Dagger factory for `LiveChargerLoginUsecase`, holding providers for the live auth API service
 * and `SharedPreferences`. `get` resolves both at call time and passes them to `newInstance`, and
 * `create` is the static way to build the factory from its providers.
 */
package com.calrilix.bits.jumpstart.repository.auth.live;

import android.content.SharedPreferences;

import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveChargerLoginUsecase_Factory implements Factory<LiveChargerLoginUsecase> {
  private final Provider<LiveApiAuthService> liveApiAuthServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LiveChargerLoginUsecase_Factory(
      Provider<LiveApiAuthService> liveApiAuthServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.liveApiAuthServiceProvider = liveApiAuthServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LiveChargerLoginUsecase get() {
    // Each call builds a new usecase with fresh provider values, so any reuse of the service or
    // preferences depends on how those providers are scoped.
    return newInstance(liveApiAuthServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static LiveChargerLoginUsecase_Factory create(
      Provider<LiveApiAuthService> liveApiAuthServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LiveChargerLoginUsecase_Factory(liveApiAuthServiceProvider, sharedPreferencesProvider);
  }

  public static LiveChargerLoginUsecase newInstance(LiveApiAuthService liveApiAuthService,
      SharedPreferences sharedPreferences) {
    return new LiveChargerLoginUsecase(liveApiAuthService, sharedPreferences);
  }
}
