/*
 * Declares Retrofit suspend calls under api/ for logging in and refreshing a token.
 */
package com.calrilix.bits.jumpstart.api.auth.charger_auth.next

import com.calrilix.bits.jumpstart.api.auth.network_responses.next.LoginRequest
import com.calrilix.bits.jumpstart.api.auth.network_responses.next.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NextApiAuthService {

    @POST("api/login")
    suspend fun login(@Body loginRequest: LoginRequest):LoginResponse



    /**
     * Takes no arguments and sends no body; the reply has the same shape as login.
     */
    @POST("api/refresh-token")
    suspend fun refreshToken():LoginResponse
}
