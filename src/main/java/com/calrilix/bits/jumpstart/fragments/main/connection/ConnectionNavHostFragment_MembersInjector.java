/*
 * Injects the connectionFragmentFactory field into a ConnectionNavHostFragment that has already
 * been constructed, with the value coming from a Provider. injectMembers resolves the provider
 * once per call and hands the result to the static setter, which callers can also invoke directly
 * with a ready value.
 */
package com.calrilix.bits.jumpstart.fragments.main.connection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionNavHostFragment_MembersInjector implements MembersInjector<ConnectionNavHostFragment> {
  private final Provider<ConnectionFragmentFactory> connectionFragmentFactoryProvider;

  public ConnectionNavHostFragment_MembersInjector(
      Provider<ConnectionFragmentFactory> connectionFragmentFactoryProvider) {
    this.connectionFragmentFactoryProvider = connectionFragmentFactoryProvider;
  }

  public static MembersInjector<ConnectionNavHostFragment> create(
      Provider<ConnectionFragmentFactory> connectionFragmentFactoryProvider) {
    return new ConnectionNavHostFragment_MembersInjector(connectionFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(ConnectionNavHostFragment instance) {
    injectConnectionFragmentFactory(instance, connectionFragmentFactoryProvider.get());
  }

  public static void injectConnectionFragmentFactory(ConnectionNavHostFragment instance,
      ConnectionFragmentFactory connectionFragmentFactory) {
    // Writes straight into a field this package can see. Before this runs the fragment holds
    // whatever value the field had, and a null argument is stored without a check.
    instance.connectionFragmentFactory = connectionFragmentFactory;
  }
}
