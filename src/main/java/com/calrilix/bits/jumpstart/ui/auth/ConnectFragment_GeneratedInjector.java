/*
 * Declares one injection entry point that takes a ConnectFragment and fills its injected members.
 */
package com.calrilix.bits.jumpstart.ui.auth;

public interface ConnectFragment_GeneratedInjector {
  void injectConnectFragment(ConnectFragment connectFragment);
}
