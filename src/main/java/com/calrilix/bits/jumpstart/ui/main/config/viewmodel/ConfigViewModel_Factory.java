/*
 * Builds ConfigViewModel instances from five providers: connection manager, config repository,
 * charger identification repository, shared preferences and a preferences editor. get() resolves
 * every provider on each call and hands the values to newInstance, so each call yields a new view
 * model. create only wraps the providers, and newInstance serves callers that already hold the
 * dependencies.
 */
package com.calrilix.bits.jumpstart.ui.main.config.viewmodel;

import android.content.SharedPreferences;

import com.calrilix.bits.jumpstart.repository.main.config.ConfigRepository;
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository;
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigViewModel_Factory implements Factory<ConfigViewModel> {
  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The editor is supplied as its own dependency rather than obtained from the preferences
   * provider, so the two values come from separate bindings.
   */
  private final Provider<SharedPreferences.Editor> editorProvider;

  public ConfigViewModel_Factory(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider) {
    // Only references are stored here; no provider is touched until get() is called.
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.chargerIdentificationRepositoryProvider = chargerIdentificationRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.editorProvider = editorProvider;
  }

  @Override
  public ConfigViewModel get() {
    // Each provider is queried in constructor order, so any provider with side effects on get()
    // runs in this sequence.
    return newInstance(chargerConnectionManagerProvider.get(), configRepositoryProvider.get(), chargerIdentificationRepositoryProvider.get(), sharedPreferencesProvider.get(), editorProvider.get());
  }

  public static ConfigViewModel_Factory create(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider) {
    return new ConfigViewModel_Factory(chargerConnectionManagerProvider, configRepositoryProvider, chargerIdentificationRepositoryProvider, sharedPreferencesProvider, editorProvider);
  }

  public static ConfigViewModel newInstance(
      ChargerConnectionManager chargerConnectionManager, ConfigRepository configRepository,
      ChargerIdentificationRepository chargerIdentificationRepository,
      SharedPreferences sharedPreferences, SharedPreferences.Editor editor) {
    // Any change to ConfigViewModel's constructor must be mirrored in newInstance, create and
    // get().
    return new ConfigViewModel(chargerConnectionManager, configRepository, chargerIdentificationRepository, sharedPreferences, editor);
  }
}
