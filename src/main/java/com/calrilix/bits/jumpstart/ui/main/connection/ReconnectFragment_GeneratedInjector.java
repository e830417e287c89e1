/*
 * Declares how a component injects the dependencies of a ReconnectFragment.
 */
package com.calrilix.bits.jumpstart.ui.main.connection;

public interface ReconnectFragment_GeneratedInjector {
  void injectReconnectFragment(ReconnectFragment reconnectFragment);
}
