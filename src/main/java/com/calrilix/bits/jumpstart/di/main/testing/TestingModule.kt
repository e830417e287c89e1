/*
 * Provides the testing screens' dependencies. Validation dashboard and settings usecases go into
 * two Dagger maps keyed by ChargerType, and TestingRepository is bound to TestingRepositoryImpl.
 * LIVE entries wrap LiveApiTestingService and NEXT entries wrap NextApiTestingService, so each
 * usecase depends on a single API service. The providers are unscoped, so every request builds a
 * new usecase.
 */
package com.calrilix.bits.jumpstart.di.main.testing

import com.calrilix.bits.jumpstart.api.main.testing.live.LiveApiTestingService
import com.calrilix.bits.jumpstart.api.main.testing.next.NextApiTestingService
import com.calrilix.bits.jumpstart.di.auth.ChargerTypeKey
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.repository.main.testing.TestingRepository
import com.calrilix.bits.jumpstart.repository.main.testing.TestingRepositoryImpl
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationDashboardUsecase
import com.calrilix.bits.jumpstart.repository.main.testing.ValidationSettingsUsecase
import com.calrilix.bits.jumpstart.repository.main.testing.live.LiveValidationDashboardUsecase
import com.calrilix.bits.jumpstart.repository.main.testing.live.LiveValidationSettingsUsecase
import com.calrilix.bits.jumpstart.repository.main.testing.next.NextValidationDashboardUsecase
import com.calrilix.bits.jumpstart.repository.main.testing.next.NextValidationSettingsUsecase

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
object TestingModule {

    @Module
    abstract class Bindings {

        /**
         * Requests for TestingRepository get TestingRepositoryImpl, which Dagger builds through
         * its own injectable constructor.
         */
        @Binds
        abstract fun bindTesterRepository(testingRepositoryImpl: TestingRepositoryImpl): TestingRepository
    }


    @ChargerTypeKey(ChargerType.LIVE)
    @IntoMap
    @Provides
    fun provideLiveValidationDashboardUsecase(
        liveApiTestingService: LiveApiTestingService
    ): ValidationDashboardUsecase {
        return LiveValidationDashboardUsecase(
            liveApiTestingService
        )
    }

    @ChargerTypeKey(ChargerType.NEXT)
    @IntoMap
    @Provides
    fun provideNextValidationDashboardUsecase(
        nextApiTestingService: NextApiTestingService
    ): ValidationDashboardUsecase {
        return NextValidationDashboardUsecase(
            nextApiTestingService
        )
    }

    /**
     * Despite the method name, this contributes to the ValidationSettingsUsecase map. That is why
     * it does not collide with the same-named provider in ConnectionModule, which returns
     * ChargerSettingsUsecase.
     */
    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.LIVE)
    fun provideLiveChargerSettingsUsecase(
        liveApiTestingService: LiveApiTestingService
    ): ValidationSettingsUsecase {
        return LiveValidationSettingsUsecase(liveApiTestingService)
    }

    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.NEXT)
    fun provideNextChargerSettingsUsecase(
        nextApiTestingService: NextApiTestingService
    ): ValidationSettingsUsecase {
        return NextValidationSettingsUsecase(nextApiTestingService)
    }

}
