/*
 * Declares the single hook through which a TestingNavHostFragment receives its injected
 * dependencies.
 */
package com.calrilix.bits.jumpstart.fragments.main.testing;

public interface TestingNavHostFragment_GeneratedInjector {
  void injectTestingNavHostFragment(TestingNavHostFragment testingNavHostFragment);
}
