/*
 * Gson model of one validation condition, giving its condition type and integer min and max
 * bounds.
 */
package com.calrilix.bits.jumpstart.api.main.connection.next.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValidationCheckResponse(
    @Expose @SerializedName("conditionType") val conditionType: String,
    @Expose @SerializedName("min") val min: Int,
    @Expose @SerializedName("max") val max: Int
)
