/*
 * Gson model of one configuration field, with its keys, label, description, field type, decimal
 * count, validation rules and current value.
 */
package com.calrilix.bits.jumpstart.api.main.connection.next.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because value is typed Any, Gson picks its runtime type from the JSON, such as a Double for a
 * number or a String for text, so callers must check it before use.
 */
data class NextSectionDataResponse (
    @Expose @SerializedName("fieldKey") val fieldKey: String,
    @Expose @SerializedName("fieldLabel") val fieldLabel: String,
    @Expose @SerializedName("description") val description: String,
    @Expose @SerializedName("category") val category: String,
    @Expose @SerializedName("configurationFieldType") val configurationFieldType: String,
    @Expose @SerializedName("decimals") val decimals: Int,
    @Expose @SerializedName("validation") val validation: ValidationResponse,
    @Expose @SerializedName("value") val value:Any,
    @Expose @SerializedName("groupKey") val groupKey: String,
    @Expose @SerializedName("sectionKey") val sectionKey: String,
)
