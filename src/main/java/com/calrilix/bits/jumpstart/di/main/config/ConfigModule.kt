/*
 * Dagger module that fills two maps keyed by ChargerType, one of PostParametersUsecase and one of
 * ReconnectUsecase, each holding a NEXT entry and a LIVE entry, and binds ConfigRepository to
 * ConfigRepositoryImpl. Code that injects these maps can choose behaviour by charger type. A type
 * that is given no provider has no entry, so looking it up returns null.
 */
package com.calrilix.bits.jumpstart.di.main.config

import com.calrilix.bits.jumpstart.api.main.config.live.LiveApiConfigService
import com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService
import com.calrilix.bits.jumpstart.di.auth.ChargerTypeKey
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.repository.main.config.ConfigRepository
import com.calrilix.bits.jumpstart.repository.main.config.ConfigRepositoryImpl
import com.calrilix.bits.jumpstart.repository.main.config.PostParametersUsecase
import com.calrilix.bits.jumpstart.repository.main.config.ReconnectUsecase
import com.calrilix.bits.jumpstart.repository.main.config.live.LivePostParametersUsecase
import com.calrilix.bits.jumpstart.repository.main.config.live.LiveReconnectUsecase
import com.calrilix.bits.jumpstart.repository.main.config.next.NextPostParametersUsecase
import com.calrilix.bits.jumpstart.repository.main.config.next.NextReconnectUsecase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
object ConfigModule {
    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.NEXT)
    fun provideNextPostParameterUsecase(
        nextApiConfigService: NextApiConfigService,
    ): PostParametersUsecase = NextPostParametersUsecase(nextApiConfigService)

    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.LIVE)
    fun provideLivePostParameterUsecase(
        liveApiConfigService: LiveApiConfigService,
    ): PostParametersUsecase = LivePostParametersUsecase(liveApiConfigService)

    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.NEXT)
    fun provideNextReconnectUsecase(
        nextApiConfigService: NextApiConfigService,
    ): ReconnectUsecase = NextReconnectUsecase(nextApiConfigService)

    /**
     * The LIVE reconnect use case is built with no service at all, while the NEXT one needs
     * NextApiConfigService.
     */
    @Provides
    @IntoMap
    @ChargerTypeKey(ChargerType.LIVE)
    fun provideLiveReconnectUsecase(): ReconnectUsecase = LiveReconnectUsecase()


    /**
     * Binds methods must be abstract, and an object module can't declare abstract members, so this
     * binding sits in a nested abstract module; Dagger applies it only where ConfigModule.Bindings
     * is included, and ConfigRepositoryImpl needs an Inject constructor.
     */
    @Module
    abstract class Bindings {
        @Binds
        abstract fun bindConfigRepository(
            configRepositoryImpl: ConfigRepositoryImpl,
        ): ConfigRepository
    }
}
