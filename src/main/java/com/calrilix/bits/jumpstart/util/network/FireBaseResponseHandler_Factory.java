/*
 * Supplies FireBaseResponseHandler objects to Dagger: create() returns one shared factory, and
 * get() builds a new handler on each call.
 */
package com.calrilix.bits.jumpstart.util.network;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class FireBaseResponseHandler_Factory implements Factory<FireBaseResponseHandler> {
  @Override
  public FireBaseResponseHandler get() {
    return newInstance();
  }

  public static FireBaseResponseHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FireBaseResponseHandler newInstance() {
    return new FireBaseResponseHandler();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class only on its first use, so this instance is built when
     * create() is first called.
     */
    private static final FireBaseResponseHandler_Factory INSTANCE = new FireBaseResponseHandler_Factory();
  }
}
