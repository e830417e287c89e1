/*
 * Sets the configFragmentFactory field on a ConfigNavHostFragment that already exists, with the
 * value coming from a Provider. injectMembers asks the provider once per call and forwards the
 * result to the static setter, which can also be called directly when the value is already in
 * hand.
 */
package com.calrilix.bits.jumpstart.fragments.main.config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigNavHostFragment_MembersInjector implements MembersInjector<ConfigNavHostFragment> {
  private final Provider<ConfigFragmentFactory> configFragmentFactoryProvider;

  public ConfigNavHostFragment_MembersInjector(
      Provider<ConfigFragmentFactory> configFragmentFactoryProvider) {
    this.configFragmentFactoryProvider = configFragmentFactoryProvider;
  }

  public static MembersInjector<ConfigNavHostFragment> create(
      Provider<ConfigFragmentFactory> configFragmentFactoryProvider) {
    return new ConfigNavHostFragment_MembersInjector(configFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(ConfigNavHostFragment instance) {
    injectConfigFragmentFactory(instance, configFragmentFactoryProvider.get());
  }

  public static void injectConfigFragmentFactory(ConfigNavHostFragment instance,
      ConfigFragmentFactory configFragmentFactory) {
    // Plain assignment into a field visible to this package; until this runs the fragment keeps
    // its earlier value, and a null argument is written without any check.
    instance.configFragmentFactory = configFragmentFactory;
  }
}
