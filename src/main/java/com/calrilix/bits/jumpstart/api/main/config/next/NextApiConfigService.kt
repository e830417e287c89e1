/*
 * Retrofit endpoints that post a raw JSON body of configuration updates, parsed into a
 * ParamResponseHolder, and that trigger a system restart whose bare Response callers inspect.
 */
package com.calrilix.bits.jumpstart.api.main.config.next

import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface NextApiConfigService {

    @POST("api/configuration-updates")
    suspend fun postParameters(@Body jsonBody: RequestBody) : ParamResponseHolder

    @POST("api/custom-actions/restart-system")
    suspend fun postReconnect() : Response<Any>

}
