/*
 * Calls AppModule.INSTANCE for the default FirebaseDatabase and rejects a null result with
 * NullPointerException.
 */
package com.calrilix.bits.jumpstart.di;

import com.google.firebase.database.FirebaseDatabase;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseDatabaseFactory {
  public static FirebaseDatabase provideFirebaseDatabase() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseDatabase());
  }
}
