/*
 * Hands out TestingFragmentFactory objects for dependency injection, feeding a Glide
 * RequestManager from a Provider into the constructor. The create method wraps the provider, get
 * resolves it whenever called, and newInstance constructs from a RequestManager the caller
 * supplies.
 */
package com.calrilix.bits.jumpstart.fragments.main.testing;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestingFragmentFactory_Factory implements Factory<TestingFragmentFactory> {
  private final Provider<RequestManager> requestManagerProvider;

  public TestingFragmentFactory_Factory(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public TestingFragmentFactory get() {
    // The provider is asked again on each call and a new factory is built each time, so this class
    // keeps no instance.
    return newInstance(requestManagerProvider.get());
  }

  public static TestingFragmentFactory_Factory create(
      Provider<RequestManager> requestManagerProvider) {
    return new TestingFragmentFactory_Factory(requestManagerProvider);
  }

  public static TestingFragmentFactory newInstance(RequestManager requestManager) {
    return new TestingFragmentFactory(requestManager);
  }
}
