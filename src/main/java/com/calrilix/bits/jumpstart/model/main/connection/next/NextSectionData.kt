/*
 * Describes one configurable field as Gson reads it from JSON: its key, label, description,
 * category and field type string, an integer value with a decimals count, its validation rules,
 * and the groupKey and sectionKey strings that go with it.
 */
package com.calrilix.bits.jumpstart.model.main.connection.next

import com.google.gson.annotations.SerializedName

data class NextSectionData(@SerializedName("fieldKey") val fieldKey: String,
                           @SerializedName("fieldLabel") val fieldLabel: String,
                           @SerializedName("description") val description: String,
                           @SerializedName("category") val category: String,
                           @SerializedName("configurationFieldType") val configurationFieldType: String,
                           @SerializedName("decimals") val decimals: Int,
                           @SerializedName("validation") val validation: Validation,
                           @SerializedName("value") val value: Int,
                           @SerializedName("groupKey") val groupKey: String,
                           @SerializedName("sectionKey") val sectionKey: String
)
