/*
 * Response with one "identifier" string; @Expose lets the app's Gson read it.
 */
package com.calrilix.bits.jumpstart.api.system_information.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SystemInformationResponse(
    @Expose @SerializedName("identifier") val identifier: String
)
