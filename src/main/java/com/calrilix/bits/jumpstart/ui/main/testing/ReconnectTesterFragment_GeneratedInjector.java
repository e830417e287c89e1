/*
 * Declares how a component injects the dependencies of a ReconnectTesterFragment.
 */
package com.calrilix.bits.jumpstart.ui.main.testing;

public interface ReconnectTesterFragment_GeneratedInjector {
  void injectReconnectTesterFragment(ReconnectTesterFragment reconnectTesterFragment);
}
