/*
 * Dagger module that builds SystemInformationService from an injected Retrofit.Builder aimed at
 * Constants.NEXT_BASE_URL.
 */
package com.calrilix.bits.jumpstart.di.identification

import com.calrilix.bits.jumpstart.api.system_information.api.SystemInformationService
import com.calrilix.bits.jumpstart.util.Constants
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object IdentificationModule {
    /**
     * Unscoped, so every injection calls build() again and gets a new Retrofit instance and
     * service proxy.
     */
    @Provides
    fun provideSystemInformationService(
        retrofit: Retrofit.Builder,
    ): SystemInformationService = retrofit
        .baseUrl(Constants.NEXT_BASE_URL)
        .build()
        .create(SystemInformationService::class.java)
}
