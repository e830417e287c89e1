/*
 * Declares how a component injects the dependencies of a TesterRebootFragment.
 */
package com.calrilix.bits.jumpstart.ui.main.testing;

public interface TesterRebootFragment_GeneratedInjector {
  void injectTesterRebootFragment(TesterRebootFragment testerRebootFragment);
}
