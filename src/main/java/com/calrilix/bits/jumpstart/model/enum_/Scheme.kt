/*
 * Two schemes, settings and dashboard, that Gson maps from those JSON strings.
 */
package com.calrilix.bits.jumpstart.model.enum_

import com.google.gson.annotations.SerializedName

enum class Scheme(val value: String) {
    @SerializedName("settings")
    SETTINGS("settings"),

    @SerializedName("dashboard")
    DASHBOARD("dashboard"),
}
