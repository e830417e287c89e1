/*
 * Dagger module that provides MainRepository as a MainRepositoryImpl built from the Application
 * and DeeplinkDao; since it is unscoped, every injection site gets a new instance.
 */
package com.calrilix.bits.jumpstart.di.main

import android.app.Application
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao
import com.calrilix.bits.jumpstart.repository.main.MainRepository
import com.calrilix.bits.jumpstart.repository.main.MainRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
object MainModule {
    @Provides
    fun provideMainRepository(
        application: Application,
        deeplinkDao: DeeplinkDao,
    ): MainRepository = MainRepositoryImpl(
        application,
        deeplinkDao
    )
}
