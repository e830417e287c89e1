/*
 * Declares two Retrofit calls to the json/login endpoint; both are suspend functions, so callers
 * must run them inside a coroutine.
 */
package com.calrilix.bits.jumpstart.api.auth.charger_auth.live

import com.calrilix.bits.jumpstart.api.auth.network_responses.live.AuthTokenResponseNetworkEntity
import com.calrilix.bits.jumpstart.api.auth.network_responses.live.SessionResponseNetwork
import com.calrilix.bits.jumpstart.model.auth.Credentials
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveApiAuthService {

    /**
     * Sends the Credentials object as the request body and parses a session reply.
     */
    @POST("json/login")
    suspend fun getSessionIdJson(@Body credentials: Credentials):SessionResponseNetwork

    /**
     * Puts the username and password into the URL query string and returns a token with its
     * account key.
     */
    @GET("json/login")
    suspend fun login(@Query("username") username:String,
                      @Query("password") password:String):AuthTokenResponseNetworkEntity

}
