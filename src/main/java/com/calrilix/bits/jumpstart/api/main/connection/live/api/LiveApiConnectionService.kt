package com.calrilix.bits.jumpstart.api.main.connection.live.api

import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard.ChargerDashboardResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.ChargerSettingResponse

import retrofit2.http.GET

/**
 * Both paths are relative to the Retrofit base URL. A non-2xx reply throws because the return
 * types are plain bodies.
 */
interface LiveApiConnectionService {

    /**
     * Receives the charger's `dashboard.json` file via Retrofit.
     */
    @GET("json/dashboard.json")
    suspend fun getDashboard(): ChargerDashboardResponse

    /**
     * Receives the charger's `settings.json` file via Retrofit.
     */
    @GET("json/settings.json")
    suspend fun getSettings() : ChargerSettingResponse

}
