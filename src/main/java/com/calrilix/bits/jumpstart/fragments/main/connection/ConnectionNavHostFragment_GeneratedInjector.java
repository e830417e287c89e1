/*
 * Declares the single hook through which a ConnectionNavHostFragment receives its injected
 * dependencies.
 */
package com.calrilix.bits.jumpstart.fragments.main.connection;

public interface ConnectionNavHostFragment_GeneratedInjector {
  void injectConnectionNavHostFragment(ConnectionNavHostFragment connectionNavHostFragment);
}
