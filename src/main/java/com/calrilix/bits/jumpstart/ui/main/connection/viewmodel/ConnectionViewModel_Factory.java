/*
 * Builds ConnectionViewModel instances for Dagger from four providers stored at construction.
 * get() pulls one value from each provider and passes them to newInstance, which calls the
 * ConnectionViewModel constructor directly. create is the static way to build the factory itself.
 * Nothing is cached here, so every get() call returns a new ConnectionViewModel.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.viewmodel;

import android.content.SharedPreferences;

import com.calrilix.bits.jumpstart.repository.main.connection.ChargerConnectionRepository;
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository;
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionViewModel_Factory implements Factory<ConnectionViewModel> {
  private final Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider;

  private final Provider<ChargerConnectionRepository> connectionRepositoryProvider;

  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ConnectionViewModel_Factory(
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<ChargerConnectionRepository> connectionRepositoryProvider,
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.chargerIdentificationRepositoryProvider = chargerIdentificationRepositoryProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Resolves all four dependencies at call time in this order: identification repository,
  // connection repository, connection manager, shared preferences. If any provider throws,
  // creation stops before the constructor runs.
  @Override
  public ConnectionViewModel get() {
    return newInstance(chargerIdentificationRepositoryProvider.get(), connectionRepositoryProvider.get(), chargerConnectionManagerProvider.get(), sharedPreferencesProvider.get());
  }

  // Gives the same result as calling the constructor; each call makes a new factory object.
  public static ConnectionViewModel_Factory create(
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<ChargerConnectionRepository> connectionRepositoryProvider,
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConnectionViewModel_Factory(chargerIdentificationRepositoryProvider, connectionRepositoryProvider, chargerConnectionManagerProvider, sharedPreferencesProvider);
  }

  // Lets callers that already hold the four dependencies build the view model without providers.
  // The argument order must match the ConnectionViewModel constructor.
  public static ConnectionViewModel newInstance(
      ChargerIdentificationRepository chargerIdentificationRepository,
      ChargerConnectionRepository connectionRepository,
      ChargerConnectionManager chargerConnectionManager, SharedPreferences sharedPreferences) {
    return new ConnectionViewModel(chargerIdentificationRepository, connectionRepository, chargerConnectionManager, sharedPreferences);
  }
}
