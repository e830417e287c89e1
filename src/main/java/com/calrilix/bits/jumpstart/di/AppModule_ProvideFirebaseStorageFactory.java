/*
 * Calls AppModule.INSTANCE for the default FirebaseStorage and rejects a null result with
 * NullPointerException.
 */
package com.calrilix.bits.jumpstart.di;

import com.google.firebase.storage.FirebaseStorage;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseStorageFactory {
  public static FirebaseStorage provideFirebaseStorage() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseStorage());
  }
}
