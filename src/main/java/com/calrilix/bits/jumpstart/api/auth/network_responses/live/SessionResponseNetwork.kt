/*
 * Models the reply of the POST login call: whether login succeeded, an optional message and an
 * optional session, and is parcelable for passing between screens.
 */
package com.calrilix.bits.jumpstart.api.auth.network_responses.live

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each field is mapped to the JSON key with the same name; logged_in has no default, while message
 * and session may be null.
 */
@Parcelize
data class SessionResponseNetwork(@SerializedName("logged_in")
                                  @Expose
                                  var logged_in:Boolean,
                                  @SerializedName("message")
                                  @Expose
                                  var message:String?,
                                  @SerializedName("session")
                                  @Expose
                                  var session: Session?):Parcelable
