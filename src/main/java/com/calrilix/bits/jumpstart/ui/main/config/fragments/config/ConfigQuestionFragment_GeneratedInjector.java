/*
 * Declares the hook a component uses to inject a ConfigQuestionFragment's fields.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config;

public interface ConfigQuestionFragment_GeneratedInjector {
  void injectConfigQuestionFragment(ConfigQuestionFragment configQuestionFragment);
}
