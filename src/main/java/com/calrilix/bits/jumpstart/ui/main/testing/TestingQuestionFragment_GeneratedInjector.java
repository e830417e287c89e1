/*
 * Declares how a component injects the dependencies of a TestingQuestionFragment.
 */
package com.calrilix.bits.jumpstart.ui.main.testing;

public interface TestingQuestionFragment_GeneratedInjector {
  void injectTestingQuestionFragment(TestingQuestionFragment testingQuestionFragment);
}
