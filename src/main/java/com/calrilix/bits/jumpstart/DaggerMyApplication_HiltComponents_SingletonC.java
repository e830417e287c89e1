/*
 * Builds and wires the app's object graph as a tree of nested dependency containers. The
 * application-wide root holds shared services: preferences, database DAOs, HTTP and Retrofit
 * clients, Firebase handles and the live and next charger API services. An activity-retained layer
 * holds repositories and assembles per-charger-type use-case maps. Per-activity, per-fragment,
 * per-view, per-view-model and per-service layers are created on demand through small builders.
 * Each layer keeps references to its parents and reads their cached providers directly, so a child
 * never builds its own copy of a parent-scoped object. Nothing can be resolved until
 * Builder.build() has run the root constructor, which fills every provider field in initialize().
 */
package com.calrilix.bits.jumpstart;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService;
import com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService;
import com.calrilix.bits.jumpstart.api.main.config.live.LiveApiConfigService;
import com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService;
import com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService;
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService;
import com.calrilix.bits.jumpstart.api.main.testing.live.LiveApiTestingService;
import com.calrilix.bits.jumpstart.api.main.testing.next.NextApiTestingService;
import com.calrilix.bits.jumpstart.api.system_information.ChargerCallFactoryCreator;
import com.calrilix.bits.jumpstart.api.system_information.api.SystemInformationService;
import com.calrilix.bits.jumpstart.di.AppModule;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideChargerConfigPostDaoFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideChargerConnectionDaoFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideChargerTesterDaoFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideDeeplinkDaoFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideFirebaseAuthFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideFirebaseDatabaseFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideFirebaseStorageFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideGlideInstanceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideGsonBuilderFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideJumpstartDBFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideLiveApiAuthServiceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideLiveApiConfigServiceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideLiveApiConnectionServiceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideLiveApiTestingServiceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideNextApiAuthServiceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideNextApiConfigServiceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideNextApiConnectionServiceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideNextApiTestingServiceFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideOkHttpFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideRequestOptionsFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideRetrofitBuilderFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideSharedPreferencesFactory;
import com.calrilix.bits.jumpstart.di.AppModule_ProvideSharedPrefsEditorFactory;
import com.calrilix.bits.jumpstart.di.auth.AuthModule_ProvideAuthRepositoryFactory;
import com.calrilix.bits.jumpstart.di.auth.AuthModule_ProvideLiveChargerLoginUsecaseFactory;
import com.calrilix.bits.jumpstart.di.auth.AuthModule_ProvideNextChargerLoginUsecaseFactory;
import com.calrilix.bits.jumpstart.di.identification.IdentificationModule;
import com.calrilix.bits.jumpstart.di.identification.IdentificationModule_ProvideSystemInformationServiceFactory;
import com.calrilix.bits.jumpstart.di.main.MainModule_ProvideMainRepositoryFactory;
import com.calrilix.bits.jumpstart.di.main.config.ConfigModule_ProvideLivePostParameterUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.config.ConfigModule_ProvideLiveReconnectUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.config.ConfigModule_ProvideNextPostParameterUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.config.ConfigModule_ProvideNextReconnectUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.connection.ConnectionModule_ProvideLiveChargerDashboardUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.connection.ConnectionModule_ProvideLiveChargerSettingsUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.connection.ConnectionModule_ProvideNextChargerDashboardUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.connection.ConnectionModule_ProvideNextChargerSettingsUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.testing.TestingModule_ProvideLiveChargerSettingsUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.testing.TestingModule_ProvideLiveValidationDashboardUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.testing.TestingModule_ProvideNextChargerSettingsUsecaseFactory;
import com.calrilix.bits.jumpstart.di.main.testing.TestingModule_ProvideNextValidationDashboardUsecaseFactory;
import com.calrilix.bits.jumpstart.fragments.auth.AuthFragmentFactory;
import com.calrilix.bits.jumpstart.fragments.auth.AuthNavHostFragment;
import com.calrilix.bits.jumpstart.fragments.auth.AuthNavHostFragment_MembersInjector;
import com.calrilix.bits.jumpstart.fragments.main.config.ConfigFragmentFactory;
import com.calrilix.bits.jumpstart.fragments.main.config.ConfigNavHostFragment;
import com.calrilix.bits.jumpstart.fragments.main.config.ConfigNavHostFragment_MembersInjector;
import com.calrilix.bits.jumpstart.fragments.main.connection.ConnectionFragmentFactory;
import com.calrilix.bits.jumpstart.fragments.main.connection.ConnectionNavHostFragment;
import com.calrilix.bits.jumpstart.fragments.main.connection.ConnectionNavHostFragment_MembersInjector;
import com.calrilix.bits.jumpstart.fragments.main.testing.TestingFragmentFactory;
import com.calrilix.bits.jumpstart.fragments.main.testing.TestingNavHostFragment;
import com.calrilix.bits.jumpstart.fragments.main.testing.TestingNavHostFragment_MembersInjector;
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType;
import com.calrilix.bits.jumpstart.persistence.AppDatabase;
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao;
import com.calrilix.bits.jumpstart.persistence.main.config.ChargerConfigDao;
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao;
import com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao;
import com.calrilix.bits.jumpstart.repository.auth.AuthRepository;
import com.calrilix.bits.jumpstart.repository.auth.ChargerAuthRepository;
import com.calrilix.bits.jumpstart.repository.auth.ChargerLoginUsecase;
import com.calrilix.bits.jumpstart.repository.main.MainRepository;
import com.calrilix.bits.jumpstart.repository.main.config.ConfigRepositoryImpl;
import com.calrilix.bits.jumpstart.repository.main.config.PostParametersUsecase;
import com.calrilix.bits.jumpstart.repository.main.config.ReconnectUsecase;
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerConnectionRepository;
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerDashboardUsecase;
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerSettingsUsecase;
import com.calrilix.bits.jumpstart.repository.main.testing.TestingRepositoryImpl;
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationDashboardUsecase;
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationSettingsUsecase;
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository;
import com.calrilix.bits.jumpstart.ui.BaseActivity_MembersInjector;
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity;
import com.calrilix.bits.jumpstart.ui.auth.AuthViewModel;
import com.calrilix.bits.jumpstart.ui.auth.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrilix.bits.jumpstart.ui.auth.BarcodeScanFragment;
import com.calrilix.bits.jumpstart.ui.auth.BaseAuthFragment_MembersInjector;
import com.calrilix.bits.jumpstart.ui.auth.ConnectFragment;
import com.calrilix.bits.jumpstart.ui.auth.LoginChargerFragment;
import com.calrilix.bits.jumpstart.ui.main.MainActivity;
import com.calrilix.bits.jumpstart.ui.main.MainActivity_MembersInjector;
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel;
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.BaseConfigFragment_MembersInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.ConfigQuestionFragment;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.ConfigurationMenuFragment;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.LedBrightnessFragment;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.RebootFragment;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.ReconnectConfigFragment;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.InitialFlowFragment;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.InitialQuestionFragment;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.InitialRebootFragment;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.ReconnectInitialConfigFragment;
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel;
import com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrilix.bits.jumpstart.ui.main.connection.BaseConnectionFragment_MembersInjector;
import com.calrilix.bits.jumpstart.ui.main.connection.ConnectionStatusFragment;
import com.calrilix.bits.jumpstart.ui.main.connection.DashBoardFragment;
import com.calrilix.bits.jumpstart.ui.main.connection.ReconnectFragment;
import com.calrilix.bits.jumpstart.ui.main.connection.viewmodel.ConnectionViewModel;
import com.calrilix.bits.jumpstart.ui.main.connection.viewmodel.ConnectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrilix.bits.jumpstart.ui.main.testing.BaseTestingChargerFragment_MembersInjector;
import com.calrilix.bits.jumpstart.ui.main.testing.ReconnectTesterFragment;
import com.calrilix.bits.jumpstart.ui.main.testing.TesterRebootFragment;
import com.calrilix.bits.jumpstart.ui.main.testing.TestingMenuFragment;
import com.calrilix.bits.jumpstart.ui.main.testing.TestingQuestionFragment;
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.TestChargerViewModel;
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.TestChargerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrilix.bits.jumpstart.util.network.FireBaseResponseHandler;
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root container; its one instance is shared by every child container built from it. Each provider
 * field below is assigned once in initialize() and then read by both the root and its children.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC extends MyApplication_HiltComponents.SingletonC {
  /**
   * Source of the Application and Context handed to the database, preferences, Glide and
   * repository factories. It is only read after the constructor sets it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference passed into each SwitchingProvider and child builder, so they can reach the
   * private helper methods and provider fields of this instance.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Every Provider field below is wrapped in DoubleCheck, so its first get() builds the object and
   * each later get() returns that same cached object for the life of this root.
   */
  private Provider<ChargerConnectionManager> chargerConnectionManagerProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<RequestOptions> provideRequestOptionsProvider;

  private Provider<RequestManager> provideGlideInstanceProvider;

  private Provider<AppDatabase> provideJumpstartDBProvider;

  private Provider<DeeplinkDao> provideDeeplinkDaoProvider;

  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  private Provider<FirebaseStorage> provideFirebaseStorageProvider;

  private Provider<Gson> provideGsonBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<ChargerIdentificationRepository> chargerIdentificationRepositoryProvider;

  private Provider<LiveApiAuthService> provideLiveApiAuthServiceProvider;

  private Provider<NextApiAuthService> provideNextApiAuthServiceProvider;

  private Provider<SharedPreferences.Editor> provideSharedPrefsEditorProvider;

  private Provider<ChargerConnectionDao> provideChargerConnectionDaoProvider;

  private Provider<ChargerConfigDao> provideChargerConfigPostDaoProvider;

  private Provider<NextApiConfigService> provideNextApiConfigServiceProvider;

  private Provider<LiveApiConfigService> provideLiveApiConfigServiceProvider;

  private Provider<LiveApiConnectionService> provideLiveApiConnectionServiceProvider;

  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

  private Provider<NextApiConnectionService> provideNextApiConnectionServiceProvider;

  private Provider<ChargerTesterDao> provideChargerTesterDaoProvider;

  private Provider<LiveApiTestingService> provideLiveApiTestingServiceProvider;

  private Provider<NextApiTestingService> provideNextApiTestingServiceProvider;

  /**
   * Only Builder.build() reaches this constructor, after checking that the context module is
   * non-null, so applicationContextModule is never null below.
   */
  private DaggerMyApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // Must run before any provider is used, because every helper method dereferences these fields
    // when it is called. A get() made before initialize() finished would hit a null field.
    initialize(applicationContextModuleParam);

  }

  /**
   * Entry point for assembling the root; the caller must set applicationContextModule before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reached only through provider id 1, whose DoubleCheck wrapper keeps the result, so the whole
   * app sees a single SharedPreferences object from this root.
   */
  private SharedPreferences sharedPreferences() {
    return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  /**
   * Builds the connection manager from the app context and the cached preferences. Because
   * provider id 0 caches it, every activity, fragment, repository and view model in the tree
   * shares this one manager and any state it holds.
   */
  private ChargerConnectionManager chargerConnectionManager() {
    return new ChargerConnectionManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideSharedPreferencesProvider.get());
  }

  /**
   * Combines the Application with the cached RequestOptions from id 3. Every fragment factory
   * built in FragmentCImpl receives this same cached RequestManager.
   */
  private RequestManager requestManager() {
    return AppModule_ProvideGlideInstanceFactory.provideGlideInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), provideRequestOptionsProvider.get());
  }

  /**
   * Opens the app database; provider id 5 caches it, so all four DAO helpers below share one
   * database object.
   */
  private AppDatabase appDatabase() {
    return AppModule_ProvideJumpstartDBFactory.provideJumpstartDB(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * The DAO helpers call provideJumpstartDBProvider.get() instead of appDatabase() directly, which
   * keeps them on the cached database rather than opening a new one per DAO.
   */
  private DeeplinkDao deeplinkDao() {
    return AppModule_ProvideDeeplinkDaoFactory.provideDeeplinkDao(provideJumpstartDBProvider.get());
  }

  /**
   * Not cached: every call makes a new creator. Each creator wraps the same cached
   * ChargerConnectionManager, so all of them observe one connection state.
   */
  private ChargerCallFactoryCreator chargerCallFactoryCreator() {
    return new ChargerCallFactoryCreator(chargerConnectionManagerProvider.get());
  }

  /**
   * Reached through id 9, which first resolves id 10 (Gson) and id 11 (OkHttpClient) through their
   * own cached providers. The single resulting Retrofit.Builder is then shared by every API
   * service helper below.
   */
  private Retrofit.Builder retrofitBuilder() {
    return AppModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(provideGsonBuilderProvider.get(), provideOkHttpProvider.get(), chargerCallFactoryCreator());
  }

  /**
   * Each service helper here passes the cached Retrofit.Builder from id 9 into its module factory,
   * so they all start from the same builder configuration.
   */
  private SystemInformationService systemInformationService() {
    return IdentificationModule_ProvideSystemInformationServiceFactory.provideSystemInformationService(provideRetrofitBuilderProvider.get());
  }

  /**
   * The repository takes a freshly built SystemInformationService. Provider id 8 caches the
   * repository, so in practice that service is built only once.
   */
  private ChargerIdentificationRepository chargerIdentificationRepository() {
    return new ChargerIdentificationRepository(systemInformationService());
  }

  /**
   * The live and next auth services each get their own cached provider (ids 12 and 13). The
   * config, connection and testing services later receive the matching auth service.
   */
  private LiveApiAuthService liveApiAuthService() {
    return AppModule_ProvideLiveApiAuthServiceFactory.provideLiveApiAuthService(provideRetrofitBuilderProvider.get());
  }

  private NextApiAuthService nextApiAuthService() {
    return AppModule_ProvideNextApiAuthServiceFactory.provideNextApiAuthService(provideRetrofitBuilderProvider.get());
  }

  /**
   * The editor comes from the cached preferences, so edits made through it land in the same
   * preferences object everything else reads.
   */
  private SharedPreferences.Editor editor() {
    return AppModule_ProvideSharedPrefsEditorFactory.provideSharedPrefsEditor(provideSharedPreferencesProvider.get());
  }

  /**
   * Like the other DAO helpers, this reads the cached AppDatabase so all DAOs share one database.
   */
  private ChargerConnectionDao chargerConnectionDao() {
    return AppModule_ProvideChargerConnectionDaoFactory.provideChargerConnectionDao(provideJumpstartDBProvider.get());
  }

  private ChargerConfigDao chargerConfigDao() {
    return AppModule_ProvideChargerConfigPostDaoFactory.provideChargerConfigPostDao(provideJumpstartDBProvider.get());
  }

  /**
   * The config, connection and testing services each receive the same five inputs: the shared
   * Retrofit builder, the OkHttp client, the auth service of the same flavour (next here),
   * preferences and a new call-factory creator. For example, a first nextApiConfigService() call
   * resolves ids 9, 11, 13 and 1 and builds a new creator; later calls to those cached providers
   * return the same objects.
   */
  private NextApiConfigService nextApiConfigService() {
    return AppModule_ProvideNextApiConfigServiceFactory.provideNextApiConfigService(provideRetrofitBuilderProvider.get(), provideOkHttpProvider.get(), provideNextApiAuthServiceProvider.get(), provideSharedPreferencesProvider.get(), chargerCallFactoryCreator());
  }

  /**
   * Live flavour of the config service; it pairs with the live auth service from id 12 rather than
   * the next one.
   */
  private LiveApiConfigService liveApiConfigService() {
    return AppModule_ProvideLiveApiConfigServiceFactory.provideLiveApiConfigService(provideRetrofitBuilderProvider.get(), provideOkHttpProvider.get(), provideLiveApiAuthServiceProvider.get(), provideSharedPreferencesProvider.get(), chargerCallFactoryCreator());
  }

  /**
   * Live connection service, built from the same inputs as the config service helpers but through
   * its own module factory.
   */
  private LiveApiConnectionService liveApiConnectionService() {
    return AppModule_ProvideLiveApiConnectionServiceFactory.provideLiveApiConnectionService(provideRetrofitBuilderProvider.get(), provideOkHttpProvider.get(), provideLiveApiAuthServiceProvider.get(), provideSharedPreferencesProvider.get(), chargerCallFactoryCreator());
  }

  /**
   * Next connection service; it receives the next auth service from id 13.
   */
  private NextApiConnectionService nextApiConnectionService() {
    return AppModule_ProvideNextApiConnectionServiceFactory.provideNextApiConnectionService(provideRetrofitBuilderProvider.get(), provideOkHttpProvider.get(), provideNextApiAuthServiceProvider.get(), provideSharedPreferencesProvider.get(), chargerCallFactoryCreator());
  }

  /**
   * Tester DAO, also taken from the single cached database.
   */
  private ChargerTesterDao chargerTesterDao() {
    return AppModule_ProvideChargerTesterDaoFactory.provideChargerTesterDao(provideJumpstartDBProvider.get());
  }

  /**
   * Live testing service, paired with the live auth service like the other live helpers.
   */
  private LiveApiTestingService liveApiTestingService() {
    return AppModule_ProvideLiveApiTestingServiceFactory.provideLiveApiTestingService(provideRetrofitBuilderProvider.get(), provideOkHttpProvider.get(), provideLiveApiAuthServiceProvider.get(), provideSharedPreferencesProvider.get(), chargerCallFactoryCreator());
  }

  /**
   * Next testing service, paired with the next auth service like the other next helpers.
   */
  private NextApiTestingService nextApiTestingService() {
    return AppModule_ProvideNextApiTestingServiceFactory.provideNextApiTestingService(provideRetrofitBuilderProvider.get(), provideOkHttpProvider.get(), provideNextApiAuthServiceProvider.get(), provideSharedPreferencesProvider.get(), chargerCallFactoryCreator());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // The id handed to each SwitchingProvider must match the case in SwitchingProvider.get() that
    // builds the declared type. A mismatch is not caught here and would surface as a
    // ClassCastException where the value is used. Because dependencies are resolved at get() time,
    // the order of these assignments does not matter once all of them are done.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 1));
    this.chargerConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider<ChargerConnectionManager>(singletonC, 0));
    // Ids follow dependency order, not field order: RequestOptions (3) is assigned before Glide
    // (2) and the database (5) before the deeplink DAO (4), yet either order would work because
    // nothing is resolved yet.
    this.provideRequestOptionsProvider = DoubleCheck.provider(new SwitchingProvider<RequestOptions>(singletonC, 3));
    this.provideGlideInstanceProvider = DoubleCheck.provider(new SwitchingProvider<RequestManager>(singletonC, 2));
    this.provideJumpstartDBProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonC, 5));
    this.provideDeeplinkDaoProvider = DoubleCheck.provider(new SwitchingProvider<DeeplinkDao>(singletonC, 4));
    this.provideFirebaseAuthProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAuth>(singletonC, 6));
    this.provideFirebaseStorageProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseStorage>(singletonC, 7));
    this.provideGsonBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonC, 10));
    this.provideOkHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 11));
    // The Retrofit builder (id 9) relies on Gson (10) and OkHttp (11), assigned just above. The
    // identification repository (8) in turn relies on this builder.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit.Builder>(singletonC, 9));
    this.chargerIdentificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChargerIdentificationRepository>(singletonC, 8));
    this.provideLiveApiAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<LiveApiAuthService>(singletonC, 12));
    this.provideNextApiAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<NextApiAuthService>(singletonC, 13));
    this.provideSharedPrefsEditorProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences.Editor>(singletonC, 14));
    this.provideChargerConnectionDaoProvider = DoubleCheck.provider(new SwitchingProvider<ChargerConnectionDao>(singletonC, 15));
    this.provideChargerConfigPostDaoProvider = DoubleCheck.provider(new SwitchingProvider<ChargerConfigDao>(singletonC, 16));
    this.provideNextApiConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<NextApiConfigService>(singletonC, 17));
    this.provideLiveApiConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<LiveApiConfigService>(singletonC, 18));
    this.provideLiveApiConnectionServiceProvider = DoubleCheck.provider(new SwitchingProvider<LiveApiConnectionService>(singletonC, 19));
    this.provideFirebaseDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseDatabase>(singletonC, 20));
    this.provideNextApiConnectionServiceProvider = DoubleCheck.provider(new SwitchingProvider<NextApiConnectionService>(singletonC, 21));
    this.provideChargerTesterDaoProvider = DoubleCheck.provider(new SwitchingProvider<ChargerTesterDao>(singletonC, 22));
    this.provideLiveApiTestingServiceProvider = DoubleCheck.provider(new SwitchingProvider<LiveApiTestingService>(singletonC, 23));
    this.provideNextApiTestingServiceProvider = DoubleCheck.provider(new SwitchingProvider<NextApiTestingService>(singletonC, 24));
  }

  @Override
  public void injectMyApplication(MyApplication myApplication) {
  }

  /**
   * Each call makes a new builder bound to this root, so every activity-retained container created
   * from it shares the root's cached singletons.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Service containers hang directly off the root, with no activity or retained layer between
   * them.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * One class stands in for all twenty-five root providers: the integer id picks which helper or
   * module factory get() calls. It does no caching itself; DoubleCheck in initialize() adds that.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction. It selects the switch case in get(), and its valid range is 0 through
     * 24.
     */
    private final int id;

    SwitchingProvider(DaggerMyApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Unchecked casts are sound only because initialize() pairs each id with the matching type
      // parameter. Each case either calls a root helper, which pulls its own dependencies through
      // other cached providers, or calls a module factory that needs no inputs.
      switch (id) {
        // Worked example: the first chargerConnectionManagerProvider.get() reaches this case,
        // which calls chargerConnectionManager(). That call in turn asks
        // provideSharedPreferencesProvider for id 1, building the preferences first if they are
        // not cached yet.
        case 0: // com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager 
        return (T) singletonC.chargerConnectionManager();

        case 1: // android.content.SharedPreferences 
        return (T) singletonC.sharedPreferences();

        case 2: // com.bumptech.glide.RequestManager 
        return (T) singletonC.requestManager();

        case 3: // com.bumptech.glide.request.RequestOptions 
        // No-input factories such as this RequestOptions, Firebase, Gson and OkHttp ones are
        // called straight from the switch, since there is nothing to look up on singletonC.
        return (T) AppModule_ProvideRequestOptionsFactory.provideRequestOptions();

        case 4: // com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao 
        return (T) singletonC.deeplinkDao();

        case 5: // com.calrilix.bits.jumpstart.persistence.AppDatabase 
        return (T) singletonC.appDatabase();

        case 6: // com.google.firebase.auth.FirebaseAuth 
        return (T) AppModule_ProvideFirebaseAuthFactory.provideFirebaseAuth();

        case 7: // com.google.firebase.storage.FirebaseStorage 
        return (T) AppModule_ProvideFirebaseStorageFactory.provideFirebaseStorage();

        case 8: // com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository 
        return (T) singletonC.chargerIdentificationRepository();

        case 9: // retrofit2.Retrofit.Builder 
        return (T) singletonC.retrofitBuilder();

        case 10: // com.google.gson.Gson 
        return (T) AppModule_ProvideGsonBuilderFactory.provideGsonBuilder();

        case 11: // okhttp3.OkHttpClient 
        return (T) AppModule_ProvideOkHttpFactory.provideOkHttp();

        case 12: // com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService 
        return (T) singletonC.liveApiAuthService();

        case 13: // com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService 
        return (T) singletonC.nextApiAuthService();

        case 14: // android.content.SharedPreferences.Editor 
        return (T) singletonC.editor();

        case 15: // com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao 
        return (T) singletonC.chargerConnectionDao();

        case 16: // com.calrilix.bits.jumpstart.persistence.main.config.ChargerConfigDao 
        return (T) singletonC.chargerConfigDao();

        case 17: // com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService 
        return (T) singletonC.nextApiConfigService();

        case 18: // com.calrilix.bits.jumpstart.api.main.config.live.LiveApiConfigService 
        return (T) singletonC.liveApiConfigService();

        case 19: // com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService 
        return (T) singletonC.liveApiConnectionService();

        case 20: // com.google.firebase.database.FirebaseDatabase 
        return (T) AppModule_ProvideFirebaseDatabaseFactory.provideFirebaseDatabase();

        case 21: // com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService 
        return (T) singletonC.nextApiConnectionService();

        case 22: // com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao 
        return (T) singletonC.chargerTesterDao();

        case 23: // com.calrilix.bits.jumpstart.api.main.testing.live.LiveApiTestingService 
        return (T) singletonC.liveApiTestingService();

        case 24: // com.calrilix.bits.jumpstart.api.main.testing.next.NextApiTestingService 
        return (T) singletonC.nextApiTestingService();

        // Reached only if an id outside 0 to 24 was passed in; it fails loudly rather than
        // returning null.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no input, so build() always succeeds and returns a fresh retained container tied to the
   * given root.
   */
  private static final class ActivityRetainedCBuilder implements MyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerMyApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Collects the one required Activity before a per-activity container can be created. The
   * retained container is fixed at construction, so every activity built here shares its
   * repositories.
   */
  private static final class ActivityCBuilder implements MyApplication_HiltComponents.ActivityC.Builder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until activity() is called; build() checks it.
     */
    private Activity activity;

    private ActivityCBuilder(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null argument throws NullPointerException here, so a null can never reach build()
      // through this setter.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called, before any container is
      // created.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Service containers need only the root and the Service instance.
   */
  private static final class ServiceCBuilder implements MyApplication_HiltComponents.ServiceC.Builder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerMyApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      // As with the activity builder, build() fails when service() was not called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Middle layer between the root and the per-activity containers. Its four cached providers give
   * each retained instance a single lifecycle object, response handler, auth repository and main
   * repository. The use-case and repository helpers below are not cached, so they build new
   * objects on every call.
   */
  private static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    /**
     * Self-reference handed to this layer's SwitchingProvider and to child builders.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Typed as Object; getActivityRetainedLifecycle() casts the value back when it is read.
     */
    private Provider<Object> lifecycleProvider;

    private Provider<FireBaseResponseHandler> fireBaseResponseHandlerProvider;

    private Provider<AuthRepository> provideAuthRepositoryProvider;

    private Provider<MainRepository> provideMainRepositoryProvider;

    /**
     * initialize() runs before the constructor returns, so any provider field used after
     * construction is set.
     */
    private ActivityRetainedCImpl(DaggerMyApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // All four providers are DoubleCheck-wrapped, so each is built at most once per retained
      // instance. A new retained instance gets new copies, while root singletons stay shared.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, 0));
      this.fireBaseResponseHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FireBaseResponseHandler>(singletonC, activityRetainedCImpl, 1));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonC, activityRetainedCImpl, 2));
      this.provideMainRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MainRepository>(singletonC, activityRetainedCImpl, 3));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity container made here gets this retained container as its parent.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast holds because case 0 of this layer's SwitchingProvider builds the
      // retained-lifecycle object.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    private AuthRepository authRepository() {
      // Builds the auth repository from the Application, the cached deeplink DAO and the cached
      // Firebase auth and storage handles. Provider id 2 caches the result for this retained
      // instance.
      return AuthModule_ProvideAuthRepositoryFactory.provideAuthRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideDeeplinkDaoProvider.get(), singletonC.provideFirebaseAuthProvider.get(), singletonC.provideFirebaseStorageProvider.get());
    }

    private MainRepository mainRepository() {
      // The main repository shares the same deeplink DAO as the auth repository, because both read
      // the root's cached provider id 4.
      return MainModule_ProvideMainRepositoryFactory.provideMainRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideDeeplinkDaoProvider.get());
    }

    private ChargerLoginUsecase provideLiveChargerLoginUsecase() {
      // Not cached: each call builds a new login use case over the shared preferences and the live
      // auth service. ViewModelCImpl calls this whenever it assembles the charger login map.
      return AuthModule_ProvideLiveChargerLoginUsecaseFactory.provideLiveChargerLoginUsecase(singletonC.provideSharedPreferencesProvider.get(), singletonC.provideLiveApiAuthServiceProvider.get());
    }

    private ChargerLoginUsecase provideNextChargerLoginUsecase() {
      // Next-flavour counterpart; the only difference from the live one is the auth service it
      // receives.
      return AuthModule_ProvideNextChargerLoginUsecaseFactory.provideNextChargerLoginUsecase(singletonC.provideSharedPreferencesProvider.get(), singletonC.provideNextApiAuthServiceProvider.get());
    }

    private PostParametersUsecase provideNextPostParameterUsecase() {
      // Each post-parameters use case wraps the cached config service of its flavour.
      return ConfigModule_ProvideNextPostParameterUsecaseFactory.provideNextPostParameterUsecase(singletonC.provideNextApiConfigServiceProvider.get());
    }

    private PostParametersUsecase provideLivePostParameterUsecase() {
      return ConfigModule_ProvideLivePostParameterUsecaseFactory.provideLivePostParameterUsecase(singletonC.provideLiveApiConfigServiceProvider.get());
    }

    private Map<ChargerType, PostParametersUsecase> mapOfChargerTypeAndPostParametersUsecase() {
      // Keys a post-parameters use case by charger type: NEXT maps to the next-service use case
      // and LIVE to the live one. Both use cases are built anew on each call. ImmutableMap.of
      // would reject a repeated key, so the two keys must stay distinct.
      return ImmutableMap.<ChargerType, PostParametersUsecase>of(ChargerType.NEXT, provideNextPostParameterUsecase(), ChargerType.LIVE, provideLivePostParameterUsecase());
    }

    private ReconnectUsecase provideNextReconnectUsecase() {
      // The next reconnect use case depends on the next config service; the live one, built in the
      // map below, takes no inputs.
      return ConfigModule_ProvideNextReconnectUsecaseFactory.provideNextReconnectUsecase(singletonC.provideNextApiConfigServiceProvider.get());
    }

    private Map<ChargerType, ReconnectUsecase> mapOfChargerTypeAndReconnectUsecase() {
      // Same shape as the post-parameters map. Here the LIVE entry comes straight from its
      // no-argument module factory.
      return ImmutableMap.<ChargerType, ReconnectUsecase>of(ChargerType.NEXT, provideNextReconnectUsecase(), ChargerType.LIVE, ConfigModule_ProvideLiveReconnectUsecaseFactory.provideLiveReconnectUsecase());
    }

    private ConfigRepositoryImpl configRepositoryImpl() {
      // Builds a new config repository on each call, combining the config DAO, both per-type
      // use-case maps, preferences and the shared connection manager. Two config view models
      // therefore never share a repository, though they do share everything inside it that comes
      // from the root.
      return new ConfigRepositoryImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideChargerConfigPostDaoProvider.get(), mapOfChargerTypeAndPostParametersUsecase(), mapOfChargerTypeAndReconnectUsecase(), singletonC.provideSharedPreferencesProvider.get(), singletonC.chargerConnectionManagerProvider.get());
    }

    private ChargerSettingsUsecase provideLiveChargerSettingsUsecase() {
      // The connection settings use cases take the most inputs: Application, flavour-specific
      // connection service, preferences, connection DAO and the Firebase auth and database
      // handles. Both flavours draw the DAO and Firebase handles from the same cached providers.
      return ConnectionModule_ProvideLiveChargerSettingsUsecaseFactory.provideLiveChargerSettingsUsecase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideLiveApiConnectionServiceProvider.get(), singletonC.provideSharedPreferencesProvider.get(), singletonC.provideChargerConnectionDaoProvider.get(), singletonC.provideFirebaseAuthProvider.get(), singletonC.provideFirebaseDatabaseProvider.get());
    }

    private ChargerSettingsUsecase provideNextChargerSettingsUsecase() {
      return ConnectionModule_ProvideNextChargerSettingsUsecaseFactory.provideNextChargerSettingsUsecase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideNextApiConnectionServiceProvider.get(), singletonC.provideSharedPreferencesProvider.get(), singletonC.provideChargerConnectionDaoProvider.get(), singletonC.provideFirebaseAuthProvider.get(), singletonC.provideFirebaseDatabaseProvider.get());
    }

    private ChargerDashboardUsecase provideLiveChargerDashboardUsecase() {
      // Dashboard use cases need only the Application and the connection service of their flavour.
      return ConnectionModule_ProvideLiveChargerDashboardUsecaseFactory.provideLiveChargerDashboardUsecase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideLiveApiConnectionServiceProvider.get());
    }

    private ChargerDashboardUsecase provideNextChargerDashboardUsecase() {
      return ConnectionModule_ProvideNextChargerDashboardUsecaseFactory.provideNextChargerDashboardUsecase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideNextApiConnectionServiceProvider.get());
    }

    private ValidationSettingsUsecase provideLiveChargerSettingsUsecase2() {
      // The trailing 2 separates these testing-module helpers from the connection-module helpers
      // of the same name. They return ValidationSettingsUsecase and wrap the testing services.
      return TestingModule_ProvideLiveChargerSettingsUsecaseFactory.provideLiveChargerSettingsUsecase(singletonC.provideLiveApiTestingServiceProvider.get());
    }

    private ValidationSettingsUsecase provideNextChargerSettingsUsecase2() {
      return TestingModule_ProvideNextChargerSettingsUsecaseFactory.provideNextChargerSettingsUsecase(singletonC.provideNextApiTestingServiceProvider.get());
    }

    private Map<ChargerType, ValidationSettingsUsecase> mapOfChargerTypeAndValidationSettingsUsecase(
        ) {
      // LIVE is listed first here, unlike the config maps. Lookups are by key, so the order of
      // entries in the map does not change behaviour.
      return ImmutableMap.<ChargerType, ValidationSettingsUsecase>of(ChargerType.LIVE, provideLiveChargerSettingsUsecase2(), ChargerType.NEXT, provideNextChargerSettingsUsecase2());
    }

    private ValidationDashboardUsecase provideLiveValidationDashboardUsecase() {
      // Validation dashboard use cases wrap only the testing service of their flavour.
      return TestingModule_ProvideLiveValidationDashboardUsecaseFactory.provideLiveValidationDashboardUsecase(singletonC.provideLiveApiTestingServiceProvider.get());
    }

    private ValidationDashboardUsecase provideNextValidationDashboardUsecase() {
      return TestingModule_ProvideNextValidationDashboardUsecaseFactory.provideNextValidationDashboardUsecase(singletonC.provideNextApiTestingServiceProvider.get());
    }

    private Map<ChargerType, ValidationDashboardUsecase> mapOfChargerTypeAndValidationDashboardUsecase(
        ) {
      // Each call builds two new dashboard use cases and a new map.
      return ImmutableMap.<ChargerType, ValidationDashboardUsecase>of(ChargerType.LIVE, provideLiveValidationDashboardUsecase(), ChargerType.NEXT, provideNextValidationDashboardUsecase());
    }

    private TestingRepositoryImpl testingRepositoryImpl() {
      // Like configRepositoryImpl(), this makes a new testing repository per call. It passes the
      // tester DAO, Firebase handles, preferences and both validation maps, which are also rebuilt
      // per call.
      return new TestingRepositoryImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideChargerTesterDaoProvider.get(), singletonC.provideFirebaseAuthProvider.get(), singletonC.provideFirebaseDatabaseProvider.get(), singletonC.provideSharedPreferencesProvider.get(), mapOfChargerTypeAndValidationSettingsUsecase(), mapOfChargerTypeAndValidationDashboardUsecase());
    }

    /**
     * Same id-switching scheme as the root's, restricted to the four scoped objects of this layer.
     * It also holds the retained container so cases 2 and 3 can call its private helpers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerMyApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Valid ids are 0 through 3; any other id throws AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          case 1: // com.calrilix.bits.jumpstart.util.network.FireBaseResponseHandler 
          return (T) new FireBaseResponseHandler();

          case 2: // com.calrilix.bits.jumpstart.repository.auth.AuthRepository 
          return (T) activityRetainedCImpl.authRepository();

          case 3: // com.calrilix.bits.jumpstart.repository.main.MainRepository 
          return (T) activityRetainedCImpl.mainRepository();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the required SavedStateHandle before a view-model container can be made. The retained
   * parent fixes which repositories the view models receive.
   */
  private static final class ViewModelCBuilder implements MyApplication_HiltComponents.ViewModelC.Builder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws immediately, and build() separately rejects a builder whose handle
      // was never set.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builds containers for plain views attached to an activity, with no fragment in between.
   */
  private static final class ViewCBuilder implements MyApplication_HiltComponents.ViewC.Builder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewC build() {
      // Fails if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Per-view-model layer. Its five providers are not wrapped in DoubleCheck, so each get() builds
   * a new view model with new per-call repositories, while root singletons and retained
   * repositories are shared. Keeping one view model per owner is left to the factory that looks
   * them up by key.
   */
  private static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The five provider fields, one per view model, are assigned in initialize() with ids 0 to 4
     * and exposed only through getHiltViewModelMap().
     */
    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<ConfigViewModel> configViewModelProvider;

    private Provider<ConnectionViewModel> connectionViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<TestChargerViewModel> testChargerViewModelProvider;

    private ViewModelCImpl(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // The diamond lets each SwitchingProvider take its type from the field it is assigned to;
      // ids 0 to 4 must match the cases in SwitchingProvider.get().
      this.authViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.configViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.connectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.testChargerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each view model's fully qualified class name to its provider. The raw Provider casts
      // are needed because a Provider of a subtype is not a Provider of ViewModel in Java
      // generics. Adding a view model means adding both a key here and a case in
      // SwitchingProvider.
      return ImmutableMap.<String, Provider<ViewModel>>of("com.calrilix.bits.jumpstart.ui.auth.AuthViewModel", ((Provider) authViewModelProvider), "com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel", ((Provider) configViewModelProvider), "com.calrilix.bits.jumpstart.ui.main.connection.viewmodel.ConnectionViewModel", ((Provider) connectionViewModelProvider), "com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel", ((Provider) mainViewModelProvider), "com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.TestChargerViewModel", ((Provider) testChargerViewModelProvider));
    }

    /**
     * Dispatches ids 0 to 4 to the five view-model helpers of the enclosing container. No result
     * is cached, so each get() constructs a view model from scratch.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerMyApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.calrilix.bits.jumpstart.ui.auth.AuthViewModel 
          return (T) viewModelCImpl.authViewModel();

          case 1: // com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel 
          return (T) viewModelCImpl.configViewModel();

          case 2: // com.calrilix.bits.jumpstart.ui.main.connection.viewmodel.ConnectionViewModel 
          return (T) viewModelCImpl.connectionViewModel();

          case 3: // com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel 
          return (T) viewModelCImpl.mainViewModel();

          case 4: // com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.TestChargerViewModel 
          return (T) viewModelCImpl.testChargerViewModel();

          default: throw new AssertionError(id);
        }
      }
    }

    private Map<ChargerType, ChargerLoginUsecase> mapOfChargerTypeAndChargerLoginUsecase() {
      // Built per call from two new login use cases taken from the retained layer. Each
      // ChargerAuthRepository therefore receives its own map.
      return ImmutableMap.<ChargerType, ChargerLoginUsecase>of(ChargerType.LIVE, activityRetainedCImpl.provideLiveChargerLoginUsecase(), ChargerType.NEXT, activityRetainedCImpl.provideNextChargerLoginUsecase());
    }

    private ChargerAuthRepository chargerAuthRepository() {
      // New on every AuthViewModel construction; it pairs the login map with the shared
      // preferences.
      return new ChargerAuthRepository(mapOfChargerTypeAndChargerLoginUsecase(), singletonC.provideSharedPreferencesProvider.get());
    }

    private AuthViewModel authViewModel() {
      // Mixes three lifetimes: the auth repository is per retained instance, the charger auth
      // repository is new here, and the rest are root singletons.
      return new AuthViewModel(activityRetainedCImpl.provideAuthRepositoryProvider.get(), singletonC.chargerIdentificationRepositoryProvider.get(), chargerAuthRepository(), singletonC.chargerConnectionManagerProvider.get(), singletonC.provideSharedPreferencesProvider.get(), singletonC.provideSharedPrefsEditorProvider.get(), singletonC.provideChargerConnectionDaoProvider.get());
    }

    private ConfigViewModel configViewModel() {
      // Takes a new ConfigRepositoryImpl from the retained layer, while the connection manager,
      // identification repository, preferences and editor are root-wide.
      return new ConfigViewModel(singletonC.chargerConnectionManagerProvider.get(), activityRetainedCImpl.configRepositoryImpl(), singletonC.chargerIdentificationRepositoryProvider.get(), singletonC.provideSharedPreferencesProvider.get(), singletonC.provideSharedPrefsEditorProvider.get());
    }

    private Map<ChargerType, ChargerSettingsUsecase> mapOfChargerTypeAndChargerSettingsUsecase() {
      // Settings use cases are rebuilt per call, so each ChargerConnectionRepository gets its own
      // LIVE and NEXT instances.
      return ImmutableMap.<ChargerType, ChargerSettingsUsecase>of(ChargerType.LIVE, activityRetainedCImpl.provideLiveChargerSettingsUsecase(), ChargerType.NEXT, activityRetainedCImpl.provideNextChargerSettingsUsecase());
    }

    private Map<ChargerType, ChargerDashboardUsecase> mapOfChargerTypeAndChargerDashboardUsecase() {
      return ImmutableMap.<ChargerType, ChargerDashboardUsecase>of(ChargerType.LIVE, activityRetainedCImpl.provideLiveChargerDashboardUsecase(), ChargerType.NEXT, activityRetainedCImpl.provideNextChargerDashboardUsecase());
    }

    private ChargerConnectionRepository chargerConnectionRepository() {
      // A new connection repository per ConnectionViewModel, combining the shared connection DAO
      // with both per-call use-case maps.
      return new ChargerConnectionRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideChargerConnectionDaoProvider.get(), mapOfChargerTypeAndChargerSettingsUsecase(), mapOfChargerTypeAndChargerDashboardUsecase());
    }

    private ConnectionViewModel connectionViewModel() {
      // Receives the root identification repository and connection manager, so connection state
      // seen here is the same state seen by the other view models.
      return new ConnectionViewModel(singletonC.chargerIdentificationRepositoryProvider.get(), chargerConnectionRepository(), singletonC.chargerConnectionManagerProvider.get(), singletonC.provideSharedPreferencesProvider.get());
    }

    private MainViewModel mainViewModel() {
      // The main repository comes from the retained scope, so MainViewModel objects under the same
      // retained container share it.
      return new MainViewModel(activityRetainedCImpl.provideMainRepositoryProvider.get(), singletonC.provideSharedPreferencesProvider.get(), singletonC.chargerIdentificationRepositoryProvider.get(), singletonC.chargerConnectionManagerProvider.get());
    }

    private TestChargerViewModel testChargerViewModel() {
      // Gets a new testing repository, but the same identification repository and connection
      // manager as every other view model.
      return new TestChargerViewModel(singletonC.chargerIdentificationRepositoryProvider.get(), activityRetainedCImpl.testingRepositoryImpl(), singletonC.provideSharedPreferencesProvider.get(), singletonC.chargerConnectionManagerProvider.get());
    }
  }

  /**
   * Per-activity layer. It injects fields into the two activity types and creates fragment, view
   * and view-model builders that inherit this activity's retained parent.
   */
  private static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Both inject methods delegate to private helpers that set the fields and return the same
     * instance.
     */
    @Override
    public void injectAuthActivity(AuthActivity authActivity) {
      injectAuthActivity2(authActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new ViewModelCBuilder, so each view-model container it leads to is
      // separate, while sharing this activity's retained parent.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The set of view-model key strings this activity exposes; it has five entries, one per
      // view-model provider in ViewModelCImpl.
      return ImmutableSet.<String>of(AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfigViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConnectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TestChargerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Another new builder with the same parents as the one inside
      // getHiltInternalFactoryFactory().
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments created through this builder see this activity container as their parent.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    private AuthActivity injectAuthActivity2(AuthActivity instance) {
      // Every activity extending the base activity gets the root's single connection manager.
      BaseActivity_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // Besides the shared connection manager, MainActivity gets the response handler cached in
      // the retained layer. Recreated MainActivity objects under the same retained container
      // receive the same handler.
      BaseActivity_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      MainActivity_MembersInjector.injectFireBaseResponseHandler(instance, activityRetainedCImpl.fireBaseResponseHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Collects the required Fragment before a fragment container can be built.
   */
  private static final class FragmentCBuilder implements MyApplication_HiltComponents.FragmentC.Builder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      // Fails if fragment() was never called, so a FragmentCImpl is never built without it.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds containers for views inside a fragment; it carries all four ancestor containers.
   */
  private static final class ViewWithFragmentCBuilder implements MyApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewWithFragmentC build() {
      // Requires view() first, like the other builders.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds only its parent references; it performs no injection of its own.
   */
  private static final class ViewCImpl extends MyApplication_HiltComponents.ViewC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-fragment layer. Four nav-host fragments receive a new fragment factory; every other listed
   * fragment receives the root's shared connection manager through the injector of its base class.
   */
  private static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectAuthNavHostFragment(AuthNavHostFragment authNavHostFragment) {
      // Each inject method hands off to a private helper with a 2 suffix that does the field
      // assignment.
      injectAuthNavHostFragment2(authNavHostFragment);
    }

    @Override
    public void injectConfigNavHostFragment(ConfigNavHostFragment configNavHostFragment) {
      injectConfigNavHostFragment2(configNavHostFragment);
    }

    @Override
    public void injectConnectionNavHostFragment(ConnectionNavHostFragment connectionNavHostFragment
        ) {
      injectConnectionNavHostFragment2(connectionNavHostFragment);
    }

    @Override
    public void injectTestingNavHostFragment(TestingNavHostFragment testingNavHostFragment) {
      injectTestingNavHostFragment2(testingNavHostFragment);
    }

    @Override
    public void injectBarcodeScanFragment(BarcodeScanFragment barcodeScanFragment) {
      injectBarcodeScanFragment2(barcodeScanFragment);
    }

    @Override
    public void injectConnectFragment(ConnectFragment connectFragment) {
      injectConnectFragment2(connectFragment);
    }

    @Override
    public void injectLoginChargerFragment(LoginChargerFragment loginChargerFragment) {
      injectLoginChargerFragment2(loginChargerFragment);
    }

    @Override
    public void injectConfigQuestionFragment(ConfigQuestionFragment configQuestionFragment) {
      injectConfigQuestionFragment2(configQuestionFragment);
    }

    @Override
    public void injectConfigurationMenuFragment(
        ConfigurationMenuFragment configurationMenuFragment) {
      injectConfigurationMenuFragment2(configurationMenuFragment);
    }

    @Override
    public void injectLedBrightnessFragment(LedBrightnessFragment ledBrightnessFragment) {
      injectLedBrightnessFragment2(ledBrightnessFragment);
    }

    @Override
    public void injectRebootFragment(RebootFragment rebootFragment) {
      injectRebootFragment2(rebootFragment);
    }

    @Override
    public void injectReconnectConfigFragment(
        ReconnectConfigFragment reconnectConfigFragment) {
      injectReconnectConfigFragment2(reconnectConfigFragment);
    }

    @Override
    public void injectInitialFlowFragment(InitialFlowFragment initialFlowFragment) {
      injectInitialFlowFragment2(initialFlowFragment);
    }

    @Override
    public void injectInitialQuestionFragment(InitialQuestionFragment initialQuestionFragment) {
      injectInitialQuestionFragment2(initialQuestionFragment);
    }

    @Override
    public void injectInitialRebootFragment(InitialRebootFragment initialRebootFragment) {
      injectInitialRebootFragment2(initialRebootFragment);
    }

    @Override
    public void injectReconnectInitialConfigFragment(
        ReconnectInitialConfigFragment reconnectInitialConfigFragment) {
      injectReconnectInitialConfigFragment2(reconnectInitialConfigFragment);
    }

    @Override
    public void injectConnectionStatusFragment(
        ConnectionStatusFragment connectionStatusFragment) {
      injectConnectionStatusFragment2(connectionStatusFragment);
    }

    @Override
    public void injectDashBoardFragment(DashBoardFragment dashBoardFragment) {
      injectDashBoardFragment2(dashBoardFragment);
    }

    @Override
    public void injectReconnectFragment(ReconnectFragment reconnectFragment) {
      injectReconnectFragment2(reconnectFragment);
    }

    @Override
    public void injectReconnectTesterFragment(
        ReconnectTesterFragment reconnectTesterFragment) {
      injectReconnectTesterFragment2(reconnectTesterFragment);
    }

    @Override
    public void injectTesterRebootFragment(TesterRebootFragment testerRebootFragment) {
      injectTesterRebootFragment2(testerRebootFragment);
    }

    @Override
    public void injectTestingMenuFragment(TestingMenuFragment testingMenuFragment) {
      injectTestingMenuFragment2(testingMenuFragment);
    }

    @Override
    public void injectTestingQuestionFragment(TestingQuestionFragment testingQuestionFragment) {
      injectTestingQuestionFragment2(testingQuestionFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments use their activity's view-model factory, so view models resolved in a fragment
      // come from the same key set and retained parent as the activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call builds a new view-with-fragment builder tied to this fragment container.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private AuthNavHostFragment injectAuthNavHostFragment2(AuthNavHostFragment instance) {
      // A new AuthFragmentFactory is built on every injection, though every factory wraps the same
      // root-wide Glide RequestManager.
      AuthNavHostFragment_MembersInjector.injectAuthFragmentFactory(instance, authFragmentFactory());
      return instance;
    }

    private BarcodeScanFragment injectBarcodeScanFragment2(BarcodeScanFragment instance) {
      // The auth-flow fragments (barcode scan, connect, login) share one base-class injector, and
      // it sets only the connection manager.
      BaseAuthFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private ConnectFragment injectConnectFragment2(ConnectFragment instance) {
      BaseAuthFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private LoginChargerFragment injectLoginChargerFragment2(LoginChargerFragment instance) {
      BaseAuthFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private ConfigNavHostFragment injectConfigNavHostFragment2(ConfigNavHostFragment instance) {
      // Config nav host gets a new ConfigFragmentFactory each time, like the other nav hosts.
      ConfigNavHostFragment_MembersInjector.injectConfigFragmentFactory(instance, configFragmentFactory());
      return instance;
    }

    private ConfigQuestionFragment injectConfigQuestionFragment2(ConfigQuestionFragment instance) {
      // All config-flow fragments, including the initial-flow ones below, go through the base
      // config fragment injector and get the same root connection manager.
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private ConfigurationMenuFragment injectConfigurationMenuFragment2(
        ConfigurationMenuFragment instance) {
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private LedBrightnessFragment injectLedBrightnessFragment2(LedBrightnessFragment instance) {
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private RebootFragment injectRebootFragment2(RebootFragment instance) {
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private ReconnectConfigFragment injectReconnectConfigFragment2(
        ReconnectConfigFragment instance) {
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private InitialFlowFragment injectInitialFlowFragment2(InitialFlowFragment instance) {
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private InitialQuestionFragment injectInitialQuestionFragment2(
        InitialQuestionFragment instance) {
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private InitialRebootFragment injectInitialRebootFragment2(InitialRebootFragment instance) {
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private ReconnectInitialConfigFragment injectReconnectInitialConfigFragment2(
        ReconnectInitialConfigFragment instance) {
      BaseConfigFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private ConnectionNavHostFragment injectConnectionNavHostFragment2(
        ConnectionNavHostFragment instance) {
      // Connection nav host receives its own new factory built over the shared Glide instance.
      ConnectionNavHostFragment_MembersInjector.injectConnectionFragmentFactory(instance, connectionFragmentFactory());
      return instance;
    }

    private ConnectionStatusFragment injectConnectionStatusFragment2(
        ConnectionStatusFragment instance) {
      // Connection-flow fragments each get the root connection manager through their base-class
      // injector.
      BaseConnectionFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private DashBoardFragment injectDashBoardFragment2(DashBoardFragment instance) {
      BaseConnectionFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private ReconnectFragment injectReconnectFragment2(ReconnectFragment instance) {
      BaseConnectionFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private TestingNavHostFragment injectTestingNavHostFragment2(TestingNavHostFragment instance) {
      // Testing nav host mirrors the other three: a new factory wrapping the shared
      // RequestManager.
      TestingNavHostFragment_MembersInjector.injectTestingFragmentFactory(instance, testingFragmentFactory());
      return instance;
    }

    private ReconnectTesterFragment injectReconnectTesterFragment2(
        ReconnectTesterFragment instance) {
      // Testing-flow fragments receive the same connection manager as every other layer.
      BaseTestingChargerFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private TesterRebootFragment injectTesterRebootFragment2(TesterRebootFragment instance) {
      BaseTestingChargerFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private TestingMenuFragment injectTestingMenuFragment2(TestingMenuFragment instance) {
      BaseTestingChargerFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private TestingQuestionFragment injectTestingQuestionFragment2(
        TestingQuestionFragment instance) {
      BaseTestingChargerFragment_MembersInjector.injectChargerConnectionManager(instance, singletonC.chargerConnectionManagerProvider.get());
      return instance;
    }

    private AuthFragmentFactory authFragmentFactory() {
      // The four factory helpers differ only in the class they construct; each reads provider id
      // 2, so Glide is created once for the whole app.
      return new AuthFragmentFactory(singletonC.provideGlideInstanceProvider.get());
    }

    private ConfigFragmentFactory configFragmentFactory() {
      return new ConfigFragmentFactory(singletonC.provideGlideInstanceProvider.get());
    }

    private ConnectionFragmentFactory connectionFragmentFactory() {
      return new ConnectionFragmentFactory(singletonC.provideGlideInstanceProvider.get());
    }

    private TestingFragmentFactory testingFragmentFactory() {
      return new TestingFragmentFactory(singletonC.provideGlideInstanceProvider.get());
    }
  }

  /**
   * Leaf container for views inside a fragment; it stores its ancestors and injects nothing.
   */
  private static final class ViewWithFragmentCImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Service container with no injected members; it keeps only the root reference.
   */
  private static final class ServiceCImpl extends MyApplication_HiltComponents.ServiceC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerMyApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Only way to obtain a root container; applicationContextModule is the one input build()
   * requires.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module throws NullPointerException here rather than later in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder identificationModule(IdentificationModule identificationModule) {
      Preconditions.checkNotNull(identificationModule);
      return this;
    }

    public MyApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule() was never called; otherwise it
      // constructs the root, which runs initialize() before returning.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerMyApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
