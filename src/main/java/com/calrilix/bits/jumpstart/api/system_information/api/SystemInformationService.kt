/*
 * Retrofit interface with one suspend GET that returns the parsed system-information response;
 * IdentificationModule gives it the Next base URL.
 */
package com.calrilix.bits.jumpstart.api.system_information.api

import com.calrilix.bits.jumpstart.api.system_information.network_responses.SystemInformationResponse
import retrofit2.http.GET

interface SystemInformationService {

    @GET("api/system-information")
    suspend fun getSystemInformation(): SystemInformationResponse

}
