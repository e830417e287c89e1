/*
 * Fills a MainActivity's injected fields from two providers. The charger connection manager is set
 * through the base activity's injector helper, and the Firebase response handler is set directly.
 * Each injection asks both providers for a value, so whether instances are shared depends on how
 * those providers are scoped.
 */
package com.calrilix.bits.jumpstart.ui.main;

import com.calrilix.bits.jumpstart.ui.BaseActivity_MembersInjector;
import com.calrilix.bits.jumpstart.util.network.FireBaseResponseHandler;
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  private final Provider<FireBaseResponseHandler> fireBaseResponseHandlerProvider;

  public MainActivity_MembersInjector(Provider<ChargerConnectionManager> chargerConnectionManagerProvider,
      Provider<FireBaseResponseHandler> fireBaseResponseHandlerProvider) {
    this.chargerConnectionManagerProvider = chargerConnectionManagerProvider;
    this.fireBaseResponseHandlerProvider = fireBaseResponseHandlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ChargerConnectionManager> chargerConnectionManagerProvider,
      Provider<FireBaseResponseHandler> fireBaseResponseHandlerProvider) {
    return new MainActivity_MembersInjector(chargerConnectionManagerProvider, fireBaseResponseHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base-class field is set first, through the helper that owns it, before the subclass's
    // own field.
    BaseActivity_MembersInjector.injectChargerConnectionManager(instance, chargerConnectionManagerProvider.get());
    injectFireBaseResponseHandler(instance, fireBaseResponseHandlerProvider.get());
  }

  public static void injectFireBaseResponseHandler(MainActivity instance,
      FireBaseResponseHandler fireBaseResponseHandler) {
    // Writes the field directly, so that field must stay non-private and visible within this
    // package.
    instance.fireBaseResponseHandler = fireBaseResponseHandler;
  }
}
