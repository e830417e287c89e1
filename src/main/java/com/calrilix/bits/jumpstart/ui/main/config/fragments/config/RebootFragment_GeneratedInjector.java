/*
 * Declares the hook a component uses to inject a RebootFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config;

public interface RebootFragment_GeneratedInjector {
  void injectRebootFragment(RebootFragment rebootFragment);
}
