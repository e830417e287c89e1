/*
 * Fills the chargerConnectionManager field of a BaseConnectionFragment through Dagger's
 * MembersInjector contract. The provider is stored when the injector is built. Each injectMembers
 * call asks that provider for a ChargerConnectionManager and writes it into the given fragment.
 * Whether fragments share one manager or each get a new one depends on how the provider is bound.
 */
package com.calrilix.bits.jumpstart.ui.main.connection;

import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseConnectionFragment_MembersInjector implements MembersInjector<BaseConnectionFragment> {
  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  public BaseConnectionFragment_MembersInjector(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
  }

  public static MembersInjector<BaseConnectionFragment> create(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    return new BaseConnectionFragment_MembersInjector(chargerConnectionManagerProvider);
  }

  @Override
  public void injectMembers(BaseConnectionFragment instance) {
    // The provider is queried on every call, so each injected fragment costs one provider lookup.
    injectChargerConnectionManager(instance, chargerConnectionManagerProvider.get());
  }

  // Writes the field directly, so the field must be visible from this package; a null argument is
  // stored as is.
  public static void injectChargerConnectionManager(BaseConnectionFragment instance,
      ChargerConnectionManager chargerConnectionManager) {
    instance.chargerConnectionManager = chargerConnectionManager;
  }
}
