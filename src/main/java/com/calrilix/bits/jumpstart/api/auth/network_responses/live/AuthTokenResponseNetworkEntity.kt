/*
 * Holds the token reply of the GET login call, and is parcelable so it can pass through a Bundle.
 */
package com.calrilix.bits.jumpstart.api.auth.network_responses.live

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike token, account_pk has no Gson annotations, so it is matched by its own field name.
 */
@Parcelize
data class AuthTokenResponseNetworkEntity(var account_pk:Int? = -1,
                                          @SerializedName("token")
                                          @Expose
                                          var token:String = "") : Parcelable
