/*
 * Dagger module that builds the auth repository and puts one charger login use case for each
 * ChargerType into a multibound map. The two IntoMap providers fill a Map of ChargerType to
 * ChargerLoginUsecase, so injected code can pick the login flow that matches the charger's type,
 * and both flows get the same SharedPreferences binding. A new charger type needs its own provider
 * and key; two providers with the same key fail the Dagger build.
 */
package com.calrilix.bits.jumpstart.di.auth

import android.app.Application
import android.content.SharedPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService
import com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao
import com.calrilix.bits.jumpstart.repository.auth.AuthRepository
import com.calrilix.bits.jumpstart.repository.auth.AuthRepositoryImpl
import com.calrilix.bits.jumpstart.repository.auth.ChargerLoginUsecase
import com.calrilix.bits.jumpstart.repository.auth.live.LiveChargerLoginUsecase
import com.calrilix.bits.jumpstart.repository.auth.next.NextChargerLoginUsecase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
object AuthModule {
    /**
     * Unscoped, so each injection builds a new AuthRepositoryImpl; Application, DeeplinkDao and
     * both Firebase instances have to be bound elsewhere in the graph.
     */
    @Provides
    fun provideAuthRepository(
        application: Application,
        deeplinkDao: DeeplinkDao,
        firebaseAuth: FirebaseAuth,
        firebaseStorage: FirebaseStorage,
    ): AuthRepository = AuthRepositoryImpl(
        application,
        deeplinkDao,
        firebaseAuth,
        firebaseStorage
    )

    /**
     * The constructor takes the service first and the preferences second, the reverse of this
     * method's parameter order.
     */
    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.LIVE)
    fun provideLiveChargerLoginUsecase(
        sharedPreferences: SharedPreferences,
        liveApiAuthService: LiveApiAuthService,
    ): ChargerLoginUsecase = LiveChargerLoginUsecase(liveApiAuthService, sharedPreferences)

    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.NEXT)
    fun provideNextChargerLoginUsecase(
        sharedPreferences: SharedPreferences,
        nextApiAuthService: NextApiAuthService,
    ): ChargerLoginUsecase = NextChargerLoginUsecase(nextApiAuthService, sharedPreferences)
}
