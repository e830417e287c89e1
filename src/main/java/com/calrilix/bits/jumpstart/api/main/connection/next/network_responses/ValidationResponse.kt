/*
 * Gson model for one validation entry, pairing its validationType string with the nested check
 * object read from the "check" key.
 */
package com.calrilix.bits.jumpstart.api.main.connection.next.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValidationResponse(
    @Expose
    @SerializedName("validationType")
    val validationType: String,

    @Expose
    @SerializedName("check")
    val validationCheck: ValidationCheckResponse
)
