/*
 * Assigns the testingFragmentFactory field of a TestingNavHostFragment that already exists, with
 * the value taken from a Provider. injectMembers resolves the provider once per call and hands the
 * value to the static setter, which can also be called directly when the value is already
 * available.
 */
package com.calrilix.bits.jumpstart.fragments.main.testing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestingNavHostFragment_MembersInjector implements MembersInjector<TestingNavHostFragment> {
  private final Provider<TestingFragmentFactory> testingFragmentFactoryProvider;

  public TestingNavHostFragment_MembersInjector(
      Provider<TestingFragmentFactory> testingFragmentFactoryProvider) {
    this.testingFragmentFactoryProvider = testingFragmentFactoryProvider;
  }

  public static MembersInjector<TestingNavHostFragment> create(
      Provider<TestingFragmentFactory> testingFragmentFactoryProvider) {
    return new TestingNavHostFragment_MembersInjector(testingFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(TestingNavHostFragment instance) {
    injectTestingFragmentFactory(instance, testingFragmentFactoryProvider.get());
  }

  public static void injectTestingFragmentFactory(TestingNavHostFragment instance,
      TestingFragmentFactory testingFragmentFactory) {
    // Plain field write that needs package access to the field; the fragment holds its earlier
    // value until this runs, and a null argument is stored unchanged.
    instance.testingFragmentFactory = testingFragmentFactory;
  }
}
