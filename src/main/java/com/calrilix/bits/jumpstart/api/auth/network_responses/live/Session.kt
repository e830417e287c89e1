/*
 * Parcelable holder for one session id mapped to JSON "id"; the property is nullable and mutable.
 */
package com.calrilix.bits.jumpstart.api.auth.network_responses.live

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Session(@SerializedName("id")
                   @Expose
                   var id: String?):Parcelable
