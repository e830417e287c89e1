package com.calrilix.bits.jumpstart.api.main.config.live

import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Config service interface that is used for calls related to post config data.
 */
interface LiveApiConfigService {
    /**
     * The function for creating and executing Retrofit api call to post config parameters
     * @return A ParamResponseHolder object
     */
    @POST("json/settings.json")
    suspend fun postParameters(@Body jsonBody: RequestBody): ParamResponseHolder
}
