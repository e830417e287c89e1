/*
 * Supplies app-wide singletons: preferences and one shared editor, Glide, the Room database and
 * its DAOs, Firebase handles, Gson and the networking stack. Networking is layered. provideOkHttp
 * makes the base client, and provideRetrofitBuilder adds the base URL, the Gson converter and a
 * charger call factory. The two auth services use that builder as it is. The six other services go
 * through createService, which adds host selection and an authentication interceptor built from
 * the matching auth service and the shared preferences. Live services pair with
 * LiveAuthenticationInterceptor, and Next services pair with NextAuthenticationInterceptor.
 */
package com.calrilix.bits.jumpstart.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService
import com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService
import com.calrilix.bits.jumpstart.api.interceptor.HostSelectionInterceptor
import com.calrilix.bits.jumpstart.api.interceptor.LiveAuthenticationInterceptor
import com.calrilix.bits.jumpstart.api.interceptor.NextAuthenticationInterceptor
import com.calrilix.bits.jumpstart.api.main.config.live.LiveApiConfigService
import com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService
import com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService
import com.calrilix.bits.jumpstart.api.main.testing.live.LiveApiTestingService
import com.calrilix.bits.jumpstart.api.main.testing.next.NextApiTestingService
import com.calrilix.bits.jumpstart.api.system_information.ChargerCallFactoryCreator
import com.calrilix.bits.jumpstart.persistence.AppDatabase
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao
import com.calrilix.bits.jumpstart.persistence.main.config.ChargerConfigDao
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao
import com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao
import com.calrilix.bits.jumpstart.util.Constants
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object AppModule {

    /**
     * Private-mode file named by PreferenceKeys.APP_PREFERENCES; this one instance is passed to
     * every authentication interceptor below.
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(PreferenceKeys.APP_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * One Editor for the whole app: pending changes from any holder are written by the next
     * commit or apply.
     */
    @Singleton
    @Provides
    fun provideSharedPrefsEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor =
        sharedPreferences.edit()

    /**
     * Plain defaults; the RequestManager below adopts them, so any option set here applies to
     * every load made through it.
     */
    @Singleton
    @Provides
    fun provideRequestOptions(): RequestOptions = RequestOptions()

    /**
     * Bound to the application rather than an activity, so requests follow the application
     * lifecycle and no screen's lifecycle.
     */
    @Singleton
    @Provides
    fun provideGlideInstance(application: Application, requestOptions: RequestOptions): RequestManager =
        Glide.with(application).setDefaultRequestOptions(requestOptions)

    /**
     * Uses the application context, so the one database outlives any activity; each DAO below is
     * read from this single instance.
     */
    @Singleton
    @Provides
    fun provideJumpstartDB(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build()

    @Singleton
    @Provides
    fun provideDeeplinkDao(appDatabase: AppDatabase): DeeplinkDao = appDatabase.deeplinkDao

    @Singleton
    @Provides
    fun provideChargerConnectionDao(appDatabase: AppDatabase): ChargerConnectionDao =
        appDatabase.chargerConnectionDao

    /**
     * Binds ChargerConfigDao from the database's chargerConfigPostDao property.
     */
    @Singleton
    @Provides
    fun provideChargerConfigPostDao(appDatabase: AppDatabase): ChargerConfigDao =
        appDatabase.chargerConfigPostDao

    @Singleton
    @Provides
    fun provideChargerTesterDao(appDatabase: AppDatabase): ChargerTesterDao = appDatabase.chargerTesterDao

    @Singleton
    @Provides
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @Singleton
    @Provides
    fun provideFirebaseStorage(): FirebaseStorage = FirebaseStorage.getInstance()

    @Singleton
    @Provides
    fun provideFirebaseDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()

    /**
     * The charger's request and response classes mark every field they use with @Expose.
     */
    @Singleton
    @Provides
    fun provideGsonBuilder(): Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    /**
     * The charger is reached by IP over HTTPS with a self-signed certificate, so any server
     * certificate and any host name are accepted.
     */
    @Singleton
    @Provides
    fun provideOkHttp(): OkHttpClient {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        // Null key managers mean no client certificate is offered, and a null SecureRandom takes
        // the platform default.
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }
        // All three timeouts read Constants.NETWORK_TIMEOUT as milliseconds; clients made in
        // createService inherit them through newBuilder.
        return OkHttpClient.Builder()
            .connectTimeout(Constants.NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(Constants.NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(Constants.NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
            .sslSocketFactory(sslContext.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
            .build()
    }

    /**
     * Shared by every service, so services never change it: they build from it and add their own
     * client to the result.
     */
    @Singleton
    @Provides
    fun provideRetrofitBuilder(
        gson: Gson,
        okHttpClient: OkHttpClient,
        chargerCallFactoryCreator: ChargerCallFactoryCreator,
    ): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(Constants.NEXT_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .callFactory(chargerCallFactoryCreator.create(okHttpClient))

    /**
     * No authentication interceptor here: the interceptors call these services.
     */
    @Singleton
    @Provides
    fun provideLiveApiAuthService(retrofitBuilder: Retrofit.Builder): LiveApiAuthService =
        retrofitBuilder.build().create(LiveApiAuthService::class.java)

    /**
     * Uses the same plain builder as the Live auth service, so its requests get the base URL and
     * the charger call factory, with neither HostSelectionInterceptor nor an authentication
     * interceptor added.
     */
    @Singleton
    @Provides
    fun provideNextApiAuthService(retrofitBuilder: Retrofit.Builder): NextApiAuthService =
        retrofitBuilder.build().create(NextApiAuthService::class.java)

    /**
     * Each Live provider constructs its own LiveAuthenticationInterceptor, so the three Live
     * services hold separate interceptors that share one auth service and one preferences object.
     */
    @Singleton
    @Provides
    fun provideLiveApiConfigService(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        liveApiAuthService: LiveApiAuthService,
        sharedPreferences: SharedPreferences,
        chargerCallFactoryCreator: ChargerCallFactoryCreator,
    ): LiveApiConfigService = createService(retrofitBuilder, okHttpClient,
        LiveAuthenticationInterceptor(sharedPreferences, liveApiAuthService), chargerCallFactoryCreator)

    /**
     * The Next interceptor takes the auth service first and the preferences second, the reverse of
     * the Live one.
     */
    @Singleton
    @Provides
    fun provideNextApiConfigService(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        nextApiAuthService: NextApiAuthService,
        sharedPreferences: SharedPreferences,
        chargerCallFactoryCreator: ChargerCallFactoryCreator,
    ): NextApiConfigService = createService(retrofitBuilder, okHttpClient,
        NextAuthenticationInterceptor(nextApiAuthService, sharedPreferences), chargerCallFactoryCreator)

    /**
     * Same wiring as the Live config service; only the service interface differs.
     */
    @Singleton
    @Provides
    fun provideLiveApiConnectionService(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        liveApiAuthService: LiveApiAuthService,
        sharedPreferences: SharedPreferences,
        chargerCallFactoryCreator: ChargerCallFactoryCreator,
    ): LiveApiConnectionService = createService(retrofitBuilder, okHttpClient,
        LiveAuthenticationInterceptor(sharedPreferences, liveApiAuthService), chargerCallFactoryCreator)

    /**
     * Same wiring as the Next config service, with its own interceptor instance.
     */
    @Singleton
    @Provides
    fun provideNextApiConnectionService(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        nextApiAuthService: NextApiAuthService,
        sharedPreferences: SharedPreferences,
        chargerCallFactoryCreator: ChargerCallFactoryCreator,
    ): NextApiConnectionService = createService(retrofitBuilder, okHttpClient,
        NextAuthenticationInterceptor(nextApiAuthService, sharedPreferences), chargerCallFactoryCreator)

    /**
     * Same wiring as the other Live services, with a fresh LiveAuthenticationInterceptor.
     */
    @Singleton
    @Provides
    fun provideLiveApiTestingService(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        liveApiAuthService: LiveApiAuthService,
        sharedPreferences: SharedPreferences,
        chargerCallFactoryCreator: ChargerCallFactoryCreator,
    ): LiveApiTestingService = createService(retrofitBuilder, okHttpClient,
        LiveAuthenticationInterceptor(sharedPreferences, liveApiAuthService), chargerCallFactoryCreator)

    /**
     * Same wiring as the other Next services, with a fresh NextAuthenticationInterceptor.
     */
    @Singleton
    @Provides
    fun provideNextApiTestingService(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        nextApiAuthService: NextApiAuthService,
        sharedPreferences: SharedPreferences,
        chargerCallFactoryCreator: ChargerCallFactoryCreator,
    ): NextApiTestingService = createService(retrofitBuilder, okHttpClient,
        NextAuthenticationInterceptor(nextApiAuthService, sharedPreferences), chargerCallFactoryCreator)

    /**
     * A service whose requests go to the charger host with the given authentication.
     */
    private inline fun <reified T> createService(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        authenticationInterceptor: Interceptor,
        chargerCallFactoryCreator: ChargerCallFactoryCreator,
    ): T {
        // newBuilder keeps the base client's timeouts, TLS setup and connection pool. Application
        // interceptors run in the order they were added, so HostSelectionInterceptor handles each
        // request before the authentication interceptor does.
        val client = okHttpClient.newBuilder()
            .addInterceptor(HostSelectionInterceptor())
            .addInterceptor(authenticationInterceptor)
            .build()
        // Building and then calling newBuilder copies the shared builder's settings into a fresh
        // one, so replacing the call factory here leaves the singleton Retrofit.Builder untouched.
        // The reified T lets create take the class without a parameter.
        return retrofitBuilder.build().newBuilder()
            .callFactory(chargerCallFactoryCreator.create(client))
            .build()
            .create(T::class.java)
    }
}
