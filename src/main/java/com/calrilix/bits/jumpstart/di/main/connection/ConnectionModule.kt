/*
 * Registers one ChargerSettingsUsecase and one ChargerDashboardUsecase per ChargerType into two
 * Dagger maps, each keyed by the value given in @ChargerTypeKey. A consumer injecting either map
 * can then pick the implementation for a charger type at runtime. LIVE entries are built on
 * LiveApiConnectionService and NEXT entries on NextApiConnectionService. The settings variants
 * also take the preferences, the connection DAO and the Firebase auth and database handles, while
 * the dashboard variants need only the application and their API service. No provider carries a
 * scope, so each request runs the provider again and returns a new instance.
 */
package com.calrilix.bits.jumpstart.di.main.connection

import android.app.Application
import android.content.SharedPreferences

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService
import com.calrilix.bits.jumpstart.di.auth.ChargerTypeKey
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerDashboardUsecase
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerSettingsUsecase
import com.calrilix.bits.jumpstart.repository.main.connection.live.LiveChargerDashboardUsecase
import com.calrilix.bits.jumpstart.repository.main.connection.live.LiveChargerSettingsUsecase
import com.calrilix.bits.jumpstart.repository.main.connection.next.NextChargerDashboardUsecase
import com.calrilix.bits.jumpstart.repository.main.connection.next.NextChargerSettingsUsecase

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
object ConnectionModule {

    /**
     * Entry under LIVE in the ChargerSettingsUsecase map. Each key may feed a given map only once,
     * so Dagger would reject a second LIVE provider returning ChargerSettingsUsecase as a
     * duplicate key.
     */
    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.LIVE)
    fun provideLiveChargerSettingsUsecase(
        application: Application,
        liveApiConnectionService: LiveApiConnectionService,
        sharedPreferences: SharedPreferences,
        chargerConnectionDao: ChargerConnectionDao,
        firebaseAuth: FirebaseAuth,
        firebaseDatabase: FirebaseDatabase
    ): ChargerSettingsUsecase {
        return LiveChargerSettingsUsecase(
            application,
            liveApiConnectionService,
            sharedPreferences,
            chargerConnectionDao,
            firebaseAuth,
            firebaseDatabase
        )
    }

    /**
     * Takes the same dependencies as the LIVE entry, except that the API service is
     * NextApiConnectionService.
     */
    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.NEXT)
    fun provideNextChargerSettingsUsecase(
        application: Application,
        nextApiConnectionService: NextApiConnectionService,
        sharedPreferences: SharedPreferences,
        chargerConnectionDao: ChargerConnectionDao,
        firebaseAuth: FirebaseAuth,
        firebaseDatabase: FirebaseDatabase

        ): ChargerSettingsUsecase {
        return NextChargerSettingsUsecase(
            application,
            nextApiConnectionService,
            sharedPreferences,
            chargerConnectionDao,
            firebaseAuth,
            firebaseDatabase
        )
    }


    /**
     * The return type ChargerDashboardUsecase makes this a separate map, so reusing the LIVE key
     * does not clash with the settings entry above.
     */
    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.LIVE)
    fun provideLiveChargerDashboardUsecase(
        application: Application,
        liveApiConnectionService: LiveApiConnectionService
    ): ChargerDashboardUsecase {
        return LiveChargerDashboardUsecase(
            application,
            liveApiConnectionService
        )
    }

    /**
     * A ChargerType with no provider in this map has no entry, so looking it up returns null
     * instead of a usecase.
     */
    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.NEXT)
    fun provideNextChargerDashboardUsecase(
        application: Application,
        nextApiConnectionService: NextApiConnectionService
    ): ChargerDashboardUsecase {
        return NextChargerDashboardUsecase(
            application,
            nextApiConnectionService
        )
    }

}
