/*
 * Declares the one hook through which a ConfigNavHostFragment receives its injected dependencies.
 */
package com.calrilix.bits.jumpstart.fragments.main.config;

public interface ConfigNavHostFragment_GeneratedInjector {
  void injectConfigNavHostFragment(ConfigNavHostFragment configNavHostFragment);
}
