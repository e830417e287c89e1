/*
 * Builds TestChargerViewModel instances for Dagger from four providers stored at construction.
 * get() pulls one value from each provider and hands them to newInstance, which calls the
 * TestChargerViewModel constructor directly. create is the static way to build the factory.
 * Nothing is cached, so every get() call returns a new view model.
 */
package com.calrilix.bits.jumpstart.ui.main.testing.viewmodel;

import android.content.SharedPreferences;

import com.calrilix.bits.jumpstart.repository.main.testing.TestingRepository;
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
public final class TestChargerViewModel_Factory implements Factory<TestChargerViewModel> {
  private final Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider;

  private final Provider<TestingRepository> testerRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  public TestChargerViewModel_Factory(
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<TestingRepository> testerRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    this.chargerIdentificationRepositoryProvider = chargerIdentificationRepositoryProvider;
    this.testerRepositoryProvider = testerRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
  }

  // Dependencies are resolved at call time in this order: identification repository, testing
  // repository, shared preferences, connection manager. A throwing provider stops creation before
  // the constructor runs.
  @Override
  public TestChargerViewModel get() {
    return newInstance(chargerIdentificationRepositoryProvider.get(), testerRepositoryProvider.get(), sharedPreferencesProvider.get(), chargerConnectionManagerProvider.get());
  }

  // Gives the same result as calling the constructor; each call makes a new factory object.
  public static TestChargerViewModel_Factory create(
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<TestingRepository> testerRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    return new TestChargerViewModel_Factory(chargerIdentificationRepositoryProvider, testerRepositoryProvider, sharedPreferencesProvider, chargerConnectionManagerProvider);
  }

  // Here shared preferences come before the connection manager, which differs from the connection
  // view model's order. The arguments must follow the TestChargerViewModel constructor.
  public static TestChargerViewModel newInstance(
      ChargerIdentificationRepository chargerIdentificationRepository,
      TestingRepository testerRepository, SharedPreferences sharedPreferences,
      ChargerConnectionManager chargerConnectionManager) {
    return new TestChargerViewModel(chargerIdentificationRepository, testerRepository, sharedPreferences, chargerConnectionManager);
  }
}
