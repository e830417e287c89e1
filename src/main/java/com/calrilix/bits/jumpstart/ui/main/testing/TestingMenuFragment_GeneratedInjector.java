/*
 * Declares how a component injects the dependencies of a TestingMenuFragment.
 */
package com.calrilix.bits.jumpstart.ui.main.testing;

public interface TestingMenuFragment_GeneratedInjector {
  void injectTestingMenuFragment(TestingMenuFragment testingMenuFragment);
}
