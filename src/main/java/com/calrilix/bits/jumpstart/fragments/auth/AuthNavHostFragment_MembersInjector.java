/*
 * Fills the authFragmentFactory field of an already built AuthNavHostFragment from a Provider.
 * injectMembers resolves the provider once per call and passes the value to the static setter,
 * which callers can also use directly with a value they already hold.
 */
package com.calrilix.bits.jumpstart.fragments.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthNavHostFragment_MembersInjector implements MembersInjector<AuthNavHostFragment> {
  private final Provider<AuthFragmentFactory> authFragmentFactoryProvider;

  public AuthNavHostFragment_MembersInjector(
      Provider<AuthFragmentFactory> authFragmentFactoryProvider) {
    this.authFragmentFactoryProvider = authFragmentFactoryProvider;
  }

  public static MembersInjector<AuthNavHostFragment> create(
      Provider<AuthFragmentFactory> authFragmentFactoryProvider) {
    return new AuthNavHostFragment_MembersInjector(authFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(AuthNavHostFragment instance) {
    injectAuthFragmentFactory(instance, authFragmentFactoryProvider.get());
  }

  public static void injectAuthFragmentFactory(AuthNavHostFragment instance,
      AuthFragmentFactory authFragmentFactory) {
    // This is a plain field write, so the field must be reachable from this package, and the
    // fragment sees whatever it held before until this runs; a null argument is stored as is.
    instance.authFragmentFactory = authFragmentFactory;
  }
}
