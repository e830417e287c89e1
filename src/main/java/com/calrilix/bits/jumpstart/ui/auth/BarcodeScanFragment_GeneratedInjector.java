/*
 * Declares one injection entry point that takes a BarcodeScanFragment and fills its injected
 * members.
 */
package com.calrilix.bits.jumpstart.ui.auth;

public interface BarcodeScanFragment_GeneratedInjector {
  void injectBarcodeScanFragment(BarcodeScanFragment barcodeScanFragment);
}
