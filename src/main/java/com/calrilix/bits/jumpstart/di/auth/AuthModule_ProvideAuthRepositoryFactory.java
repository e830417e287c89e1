/*
 * Assembles the AuthRepository by forwarding the Application, the DeeplinkDao and the FirebaseAuth
 * and FirebaseStorage instances to AuthModule in that order. Dagger's null check turns a null
 * repository into an immediate NullPointerException rather than a failure at first use.
 */
package com.calrilix.bits.jumpstart.di.auth;

import android.app.Application;
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao;
import com.calrilix.bits.jumpstart.repository.auth.AuthRepository;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAuthRepositoryFactory {
  public static AuthRepository provideAuthRepository(Application application, DeeplinkDao deeplinkDao, FirebaseAuth firebaseAuth, FirebaseStorage firebaseStorage) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideAuthRepository(application, deeplinkDao, firebaseAuth, firebaseStorage));
  }
}
