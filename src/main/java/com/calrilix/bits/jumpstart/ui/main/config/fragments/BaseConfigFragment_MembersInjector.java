/*
 * Sets a BaseConfigFragment's charger connection manager field from a provider. Each injectMembers
 * call takes a fresh value from that provider, so sharing depends on the provider's scope.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments;

import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseConfigFragment_MembersInjector implements MembersInjector<BaseConfigFragment> {
  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  public BaseConfigFragment_MembersInjector(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    // Only the reference is kept; the provider is not queried until injectMembers runs.
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
  }

  public static MembersInjector<BaseConfigFragment> create(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    return new BaseConfigFragment_MembersInjector(chargerConnectionManagerProvider);
  }

  @Override
  public void injectMembers(BaseConfigFragment instance) {
    injectChargerConnectionManager(instance, chargerConnectionManagerProvider.get());
  }

  /**
   * Static, so other code can set the field on an existing instance without building an injector.
   * The direct assignment requires the field to stay non-private.
   */
  public static void injectChargerConnectionManager(BaseConfigFragment instance,
      ChargerConnectionManager chargerConnectionManager) {
    instance.chargerConnectionManager = chargerConnectionManager;
  }
}
