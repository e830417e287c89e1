/*
 * Builds MainViewModel instances by taking one value from each of four providers and passing them
 * to the constructor. get() reads every provider again on each call, so each call makes a new view
 * model. newInstance lets callers that already hold the dependencies skip the providers, and
 * create only wraps the four providers.
 */
package com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel;

import android.content.SharedPreferences;

import com.calrilix.bits.jumpstart.repository.main.MainRepository;
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository;
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are stored unresolved; nothing is fetched from them until get() runs.
   */
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider;

  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  public MainViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.chargerIdentificationRepositoryProvider = chargerIdentificationRepositoryProvider;
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // The provider order must match the constructor's parameter order in newInstance: repository,
    // preferences, charger identification repository, then connection manager.
    return newInstance(mainRepositoryProvider.get(), sharedPreferencesProvider.get(), chargerIdentificationRepositoryProvider.get(), chargerConnectionManagerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    return new MainViewModel_Factory(mainRepositoryProvider, sharedPreferencesProvider, chargerIdentificationRepositoryProvider, chargerConnectionManagerProvider);
  }

  public static MainViewModel newInstance(MainRepository mainRepository,
      SharedPreferences sharedPreferences,
      ChargerIdentificationRepository chargerIdentificationRepository,
      ChargerConnectionManager chargerConnectionManager) {
    // Any change to MainViewModel's constructor signature must be mirrored here, in get() and in
    // create.
    return new MainViewModel(mainRepository, sharedPreferences, chargerIdentificationRepository, chargerConnectionManager);
  }
}
