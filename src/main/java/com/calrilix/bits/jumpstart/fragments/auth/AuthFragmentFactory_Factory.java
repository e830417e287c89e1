/*
 * Supplies AuthFragmentFactory objects to dependency injection by taking a Glide RequestManager
 * from a Provider and handing it to the constructor. The create method wraps a provider, get
 * resolves it when asked, and newInstance is the direct construction path.
 */
package com.calrilix.bits.jumpstart.fragments.auth;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthFragmentFactory_Factory implements Factory<AuthFragmentFactory> {
  private final Provider<RequestManager> requestManagerProvider;

  public AuthFragmentFactory_Factory(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public AuthFragmentFactory get() {
    // Each call asks the provider again and constructs a new factory, so this class caches
    // nothing.
    return newInstance(requestManagerProvider.get());
  }

  public static AuthFragmentFactory_Factory create(
      Provider<RequestManager> requestManagerProvider) {
    return new AuthFragmentFactory_Factory(requestManagerProvider);
  }

  public static AuthFragmentFactory newInstance(RequestManager requestManager) {
    return new AuthFragmentFactory(requestManager);
  }
}
