/*
 * Declares the hook a component uses to inject an InitialQuestionFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.initial;

public interface InitialQuestionFragment_GeneratedInjector {
  void injectInitialQuestionFragment(InitialQuestionFragment initialQuestionFragment);
}
