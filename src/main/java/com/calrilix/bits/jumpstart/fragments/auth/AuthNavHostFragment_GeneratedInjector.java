/*
 * Declares the single hook through which an AuthNavHostFragment receives its injected
 * dependencies.
 */
package com.calrilix.bits.jumpstart.fragments.auth;

public interface AuthNavHostFragment_GeneratedInjector {
  void injectAuthNavHostFragment(AuthNavHostFragment authNavHostFragment);
}
