/*
 * Holds the list of sections that Gson maps from JSON; the list is nullable.
 */
package com.calrilix.bits.jumpstart.model.main.connection.next

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NextConfiguration(@Expose
            @SerializedName("sections") val sections: List<NextSection>?
)
