/*
 * Calls AppModule.INSTANCE for the default FirebaseAuth and rejects a null result with
 * NullPointerException.
 */
package com.calrilix.bits.jumpstart.di;

import com.google.firebase.auth.FirebaseAuth;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseAuthFactory {
  public static FirebaseAuth provideFirebaseAuth() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseAuth());
  }
}
