/*
 * Fills the chargerConnectionManager field of a BaseTestingChargerFragment through Dagger's
 * MembersInjector contract. The provider is stored when the injector is built. Each injectMembers
 * call asks that provider for a ChargerConnectionManager and assigns it to the given fragment.
 * Whether fragments share one manager or each get a new one depends on the provider's binding.
 */
package com.calrilix.bits.jumpstart.ui.main.testing;

import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseTestingChargerFragment_MembersInjector implements MembersInjector<BaseTestingChargerFragment> {
  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  public BaseTestingChargerFragment_MembersInjector(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
  }

  public static MembersInjector<BaseTestingChargerFragment> create(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    return new BaseTestingChargerFragment_MembersInjector(chargerConnectionManagerProvider);
  }

  @Override
  public void injectMembers(BaseTestingChargerFragment instance) {
    // The provider is queried on every call rather than once, so each injected fragment costs one
    // lookup.
    injectChargerConnectionManager(instance, chargerConnectionManagerProvider.get());
  }

  // Assigns the field directly, so it must be visible from this package; a null argument is stored
  // without a check.
  public static void injectChargerConnectionManager(BaseTestingChargerFragment instance,
      ChargerConnectionManager chargerConnectionManager) {
    instance.chargerConnectionManager = chargerConnectionManager;
  }
}
