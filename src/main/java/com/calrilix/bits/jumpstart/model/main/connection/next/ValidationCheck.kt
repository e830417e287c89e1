/*
 * Holds a condition type and the integer min and max bounds that Gson maps from the check JSON.
 */
package com.calrilix.bits.jumpstart.model.main.connection.next

import com.google.gson.annotations.SerializedName

data class ValidationCheck(@SerializedName("conditionType") val conditionType: String,
                           @SerializedName("min") val min: Int,
                           @SerializedName("max") val max: Int
)
