/*
 * Declares the hook a component uses to inject an InitialRebootFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial;

public interface InitialRebootFragment_GeneratedInjector {
  void injectInitialRebootFragment(InitialRebootFragment initialRebootFragment);
}
