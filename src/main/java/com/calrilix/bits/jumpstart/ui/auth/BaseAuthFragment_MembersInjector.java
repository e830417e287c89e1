/*
 * Injects the chargerConnectionManager field of a BaseAuthFragment that already exists.
 * injectMembers() gets a ChargerConnectionManager from the Provider and passes it to the static
 * injectChargerConnectionManager(), which writes the field.
 */
package com.calrilix.bits.jumpstart.ui.auth;

import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAuthFragment_MembersInjector implements MembersInjector<BaseAuthFragment> {
  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  public BaseAuthFragment_MembersInjector(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
  }

  public static MembersInjector<BaseAuthFragment> create(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    return new BaseAuthFragment_MembersInjector(chargerConnectionManagerProvider);
  }

  @Override
  public void injectMembers(BaseAuthFragment instance) {
    // The Provider is asked again on each injectMembers() call, so re-injecting the same fragment
    // may swap in a different manager, depending on the Provider's scope.
    injectChargerConnectionManager(instance, chargerConnectionManagerProvider.get());
  }

  /**
   * Direct field write. The field must stay visible to package com.calrilix.bits.jumpstart.ui.auth,
   * so it cannot be made private.
   */
  public static void injectChargerConnectionManager(BaseAuthFragment instance,
      ChargerConnectionManager chargerConnectionManager) {
    instance.chargerConnectionManager = chargerConnectionManager;
  }
}
