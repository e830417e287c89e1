/*
 * Declares the hook a component uses to inject an InitialFlowFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial;

public interface InitialFlowFragment_GeneratedInjector {
  void injectInitialFlowFragment(InitialFlowFragment initialFlowFragment);
}
