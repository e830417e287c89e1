/*
 * Provides ConnectionFragmentFactory instances for dependency injection: the Glide RequestManager
 * comes from a Provider and goes straight into the constructor. The create method wraps the
 * provider, get resolves it whenever an instance is requested, and newInstance builds one directly
 * from a given RequestManager.
 */
package com.calrilix.bits.jumpstart.fragments.main.connection;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionFragmentFactory_Factory implements Factory<ConnectionFragmentFactory> {
  private final Provider<RequestManager> requestManagerProvider;

  public ConnectionFragmentFactory_Factory(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public ConnectionFragmentFactory get() {
    // The provider is consulted on every call and a fresh factory is constructed each time, so
    // nothing here holds a shared instance.
    return newInstance(requestManagerProvider.get());
  }

  public static ConnectionFragmentFactory_Factory create(
      Provider<RequestManager> requestManagerProvider) {
    return new ConnectionFragmentFactory_Factory(requestManagerProvider);
  }

  public static ConnectionFragmentFactory newInstance(RequestManager requestManager) {
    return new ConnectionFragmentFactory(requestManager);
  }
}
