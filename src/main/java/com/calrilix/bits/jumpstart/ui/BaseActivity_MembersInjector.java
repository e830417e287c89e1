/*
 * Fills the chargerConnectionManager field of a BaseActivity that already exists. injectMembers()
 * fetches a ChargerConnectionManager from the Provider and hands it to the static
 * injectChargerConnectionManager(), which assigns it to the field.
 */
package com.calrilix.bits.jumpstart.ui;

import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider) {
    return new BaseActivity_MembersInjector(chargerConnectionManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Runs on an existing instance, so it sets the field without calling any BaseActivity
    // constructor. Calling it twice replaces the first manager with a fresh Provider result.
    injectChargerConnectionManager(instance, chargerConnectionManagerProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and reachable from package
   * com.calrilix.bits.jumpstart.ui for this assignment to compile.
   */
  public static void injectChargerConnectionManager(BaseActivity instance,
      ChargerConnectionManager chargerConnectionManager) {
    instance.chargerConnectionManager = chargerConnectionManager;
  }
}
