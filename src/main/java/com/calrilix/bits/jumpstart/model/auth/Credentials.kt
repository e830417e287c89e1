package com.calrilix.bits.jumpstart.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the Live login: the user name and the hashed password or token.
 */
data class Credentials(
    @SerializedName("username") @Expose val user: String,
    @SerializedName("password") @Expose val passwordOrToken: String
)
