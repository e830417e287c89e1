/*
 * Supplies ConfigFragmentFactory objects to dependency injection, taking the Glide RequestManager
 * from a Provider and passing it to the constructor. The create method wraps the provider, get
 * resolves it on each request, and newInstance constructs directly from a RequestManager.
 */
package com.calrilix.bits.jumpstart.fragments.main.config;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFragmentFactory_Factory implements Factory<ConfigFragmentFactory> {
  private final Provider<RequestManager> requestManagerProvider;

  public ConfigFragmentFactory_Factory(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public ConfigFragmentFactory get() {
    // Every call resolves the provider anew and builds a separate factory, so no instance is
    // reused here.
    return newInstance(requestManagerProvider.get());
  }

  public static ConfigFragmentFactory_Factory create(
      Provider<RequestManager> requestManagerProvider) {
    return new ConfigFragmentFactory_Factory(requestManagerProvider);
  }

  public static ConfigFragmentFactory newInstance(RequestManager requestManager) {
    return new ConfigFragmentFactory(requestManager);
  }
}
