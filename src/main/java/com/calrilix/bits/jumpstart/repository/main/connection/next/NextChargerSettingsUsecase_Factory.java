/*
 * Supplies NextChargerSettingsUsecase instances to Dagger by resolving six dependencies on demand:
 * the Application, the NextApiConnectionService, SharedPreferences, the ChargerConnectionDao,
 * FirebaseAuth and FirebaseDatabase. create() wraps the six Providers in a factory, get() asks
 * each Provider for a value, and newInstance() hands the values to the use case constructor.
 * Nothing is cached here, so each get() builds a new use case.
 */
package com.calrilix.bits.jumpstart.repository.main.connection.next;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService;
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NextChargerSettingsUsecase_Factory implements Factory<NextChargerSettingsUsecase> {
  private final Provider<Application> applicationProvider;

  private final Provider<NextApiConnectionService> nextApiConnectionServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ChargerConnectionDao> chargerConnectionDaoProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  public NextChargerSettingsUsecase_Factory(Provider<Application> applicationProvider,
      Provider<NextApiConnectionService> nextApiConnectionServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ChargerConnectionDao> chargerConnectionDaoProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    this.applicationProvider = applicationProvider;
    this.nextApiConnectionServiceProvider = nextApiConnectionServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.chargerConnectionDaoProvider = chargerConnectionDaoProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
  }

  @Override
  public NextChargerSettingsUsecase get() {
    // Java evaluates the arguments left to right, so the Providers are read in constructor
    // parameter order. If one throws, the build stops before the use case exists and the later
    // Providers are not called.
    return newInstance(applicationProvider.get(), nextApiConnectionServiceProvider.get(), sharedPreferencesProvider.get(), chargerConnectionDaoProvider.get(), firebaseAuthProvider.get(), firebaseDatabaseProvider.get());
  }

  /**
   * Static entry point that only wraps the Providers; none of them is invoked until get() runs.
   */
  public static NextChargerSettingsUsecase_Factory create(
      Provider<Application> applicationProvider,
      Provider<NextApiConnectionService> nextApiConnectionServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ChargerConnectionDao> chargerConnectionDaoProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    return new NextChargerSettingsUsecase_Factory(applicationProvider, nextApiConnectionServiceProvider, sharedPreferencesProvider, chargerConnectionDaoProvider, firebaseAuthProvider, firebaseDatabaseProvider);
  }

  /**
   * Lets callers that already hold the six values build the use case without Providers. The
   * arguments are forwarded positionally, so their order must match the NextChargerSettingsUsecase
   * constructor.
   */
  public static NextChargerSettingsUsecase newInstance(Application application,
      NextApiConnectionService nextApiConnectionService, SharedPreferences sharedPreferences,
      ChargerConnectionDao chargerConnectionDao, FirebaseAuth firebaseAuth,
      FirebaseDatabase firebaseDatabase) {
    return new NextChargerSettingsUsecase(application, nextApiConnectionService, sharedPreferences, chargerConnectionDao, firebaseAuth, firebaseDatabase);
  }
}
