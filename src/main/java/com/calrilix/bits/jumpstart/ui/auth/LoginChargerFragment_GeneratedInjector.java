/*
 * Declares one injection entry point that takes a LoginChargerFragment and fills its injected
 * members.
 */
package com.calrilix.bits.jumpstart.ui.auth;

public interface LoginChargerFragment_GeneratedInjector {
  void injectLoginChargerFragment(LoginChargerFragment loginChargerFragment);
}
