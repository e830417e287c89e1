/*
 * Holds the access token and its expiry, as strings, that Gson reads from a login response.
 */
package com.calrilix.bits.jumpstart.api.auth.network_responses.next

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResponse(
    @Expose @SerializedName("access_token") val accessToken: String,
    @Expose @SerializedName("access_token_expiry") val accessTokenExpiration: String
)
