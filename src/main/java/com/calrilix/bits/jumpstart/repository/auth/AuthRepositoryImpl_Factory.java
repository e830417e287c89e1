/*
 * Dagger factory for `AuthRepositoryImpl`, holding providers for the application, the deeplink
 * DAO, Firebase Auth and Firebase Storage. `get` pulls one value from each provider at call time
 * and passes them to `newInstance` in constructor order. `create` builds the factory from the
 * providers, and `newInstance` lets the repository be constructed directly from ready objects.
 */
package com.calrilix.bits.jumpstart.repository.auth;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<DeeplinkDao> deeplinkDaoProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseStorage> firebaseStorageProvider;

  public AuthRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<DeeplinkDao> deeplinkDaoProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    this.applicationProvider = applicationProvider;
    this.deeplinkDaoProvider = deeplinkDaoProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Each call asks every provider again and builds a new repository, so any single-instance
    // behaviour has to come from the providers or the component, not from this factory.
    return newInstance(applicationProvider.get(), deeplinkDaoProvider.get(), firebaseAuthProvider.get(), firebaseStorageProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<DeeplinkDao> deeplinkDaoProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    return new AuthRepositoryImpl_Factory(applicationProvider, deeplinkDaoProvider, firebaseAuthProvider, firebaseStorageProvider);
  }

  public static AuthRepositoryImpl newInstance(Application application,
      DeeplinkDao deeplinkDao, FirebaseAuth firebaseAuth, FirebaseStorage firebaseStorage) {
    return new AuthRepositoryImpl(application, deeplinkDao, firebaseAuth, firebaseStorage);
  }
}
