/*
 * Request body that Gson writes as JSON, with the user property under "username" and the password
 * under "password".
 */
package com.calrilix.bits.jumpstart.api.auth.network_responses.next

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRequest(
    @Expose @SerializedName("username") val user: String,
    @Expose @SerializedName("password") val password: String
)
