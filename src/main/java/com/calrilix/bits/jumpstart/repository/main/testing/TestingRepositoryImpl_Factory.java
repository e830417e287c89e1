/*
 * Builds TestingRepositoryImpl objects for Dagger from seven dependencies: Application,
 * ChargerTesterDao, FirebaseAuth, FirebaseDatabase, SharedPreferences and two maps keyed by
 * ChargerType. One map pairs each charger type with a ValidationSettingsUsecase and the other with
 * a ValidationDashboardUsecase. The static create() stores the Providers, and get() resolves them
 * in order and forwards the values through newInstance() to the repository constructor.
 */
package com.calrilix.bits.jumpstart.repository.main.testing;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType;
import com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class TestingRepositoryImpl_Factory implements Factory<TestingRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<ChargerTesterDao> chargerTesterDaoProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Yields the whole ChargerType-to-ValidationSettingsUsecase map in one get() call. This factory
   * does not check which charger types the map contains.
   */
  private final Provider<Map<ChargerType, ValidationSettingsUsecase>> validationUsecasesSettingsProvider;

  /**
   * Same shape as the settings map but with ValidationDashboardUsecase values. The two maps come
   * from separate Providers, so nothing here makes their key sets agree.
   */
  private final Provider<Map<ChargerType, ValidationDashboardUsecase>> validationUsecasesDashboardProvider;

  public TestingRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<ChargerTesterDao> chargerTesterDaoProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Map<ChargerType, ValidationSettingsUsecase>> validationUsecasesSettingsProvider,
      Provider<Map<ChargerType, ValidationDashboardUsecase>> validationUsecasesDashboardProvider) {
    this.applicationProvider = applicationProvider;
    this.chargerTesterDaoProvider = chargerTesterDaoProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.validationUsecasesSettingsProvider = validationUsecasesSettingsProvider;
    this.validationUsecasesDashboardProvider = validationUsecasesDashboardProvider;
  }

  @Override
  public TestingRepositoryImpl get() {
    // All seven Providers are invoked on every call, in the order listed, so each repository built
    // here receives whatever instances those Providers return at that moment.
    return newInstance(applicationProvider.get(), chargerTesterDaoProvider.get(), firebaseAuthProvider.get(), firebaseDatabaseProvider.get(), sharedPreferencesProvider.get(), validationUsecasesSettingsProvider.get(), validationUsecasesDashboardProvider.get());
  }

  public static TestingRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<ChargerTesterDao> chargerTesterDaoProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Map<ChargerType, ValidationSettingsUsecase>> validationUsecasesSettingsProvider,
      Provider<Map<ChargerType, ValidationDashboardUsecase>> validationUsecasesDashboardProvider) {
    return new TestingRepositoryImpl_Factory(applicationProvider, chargerTesterDaoProvider, firebaseAuthProvider, firebaseDatabaseProvider, sharedPreferencesProvider, validationUsecasesSettingsProvider, validationUsecasesDashboardProvider);
  }

  /**
   * Static constructor bridge. The two map parameters differ only in their value type, so the
   * generic types keep them from being swapped at compile time.
   */
  public static TestingRepositoryImpl newInstance(Application application,
      ChargerTesterDao chargerTesterDao, FirebaseAuth firebaseAuth,
      FirebaseDatabase firebaseDatabase, SharedPreferences sharedPreferences,
      Map<ChargerType, ValidationSettingsUsecase> validationUsecasesSettings,
      Map<ChargerType, ValidationDashboardUsecase> validationUsecasesDashboard) {
    return new TestingRepositoryImpl(application, chargerTesterDao, firebaseAuth, firebaseDatabase, sharedPreferences, validationUsecasesSettings, validationUsecasesDashboard);
  }
}
