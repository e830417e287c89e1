/*
 * Declares how a component injects the dependencies of a ConnectionStatusFragment.
 */
package com.calrilix.bits.jumpstart.ui.main.connection;

public interface ConnectionStatusFragment_GeneratedInjector {
  void injectConnectionStatusFragment(
      ConnectionStatusFragment connectionStatusFragment);
}
