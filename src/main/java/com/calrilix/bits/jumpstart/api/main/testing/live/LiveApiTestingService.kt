/*
 * Retrofit interface that fetches the dashboard and settings as static JSON files resolved against
 * the base URL, each call suspending until the body is parsed into its response type.
 */
package com.calrilix.bits.jumpstart.api.main.testing.live

import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard.ChargerDashboardResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.ChargerSettingResponse
import retrofit2.http.GET

interface LiveApiTestingService {
    @GET("json/dashboard.json")
    suspend fun getDashboard(): ChargerDashboardResponse

    @GET("json/settings.json")
    suspend fun getSettings(): ChargerSettingResponse
}
