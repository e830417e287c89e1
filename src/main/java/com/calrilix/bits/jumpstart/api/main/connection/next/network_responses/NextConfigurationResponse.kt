/*
 * Gson target for the configuration tree, mapping the JSON "sections" array onto groups.
 */
package com.calrilix.bits.jumpstart.api.main.connection.next.network_responses

import com.google.gson.annotations.SerializedName

data class NextConfigurationResponse (
    @SerializedName("sections")
    val groups: List<NextSectionResponse>,
)
