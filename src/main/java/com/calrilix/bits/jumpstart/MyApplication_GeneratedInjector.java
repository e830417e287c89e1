/*
 * Injection entry for MyApplication: SingletonC implements it, and Hilt_MyApplication calls it
 * from onCreate.
 */
package com.calrilix.bits.jumpstart;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
