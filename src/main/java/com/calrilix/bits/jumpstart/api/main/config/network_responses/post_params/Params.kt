/*
 * One per-key result inside a parameter-post reply, mapped by Gson from key, success and cause,
 * and parcelable so it can pass between Android components. ParamResponseHolder writes each entry
 * through writeToParcel and rebuilds it through CREATOR, so the string, int, string order must
 * stay the same on both sides.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Params(
    @Expose
    @SerializedName("key")
    val key: String,
    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("cause")
    val cause: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)
            // success is stored as 1 or 0, and any non-zero int is read back as true.
            writeInt(if(success) 1 else 0)
            writeString(cause)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Params> {
        override fun createFromParcel(parcel: Parcel): Params {
            return Params(parcel)
        }

        override fun newArray(size: Int): Array<Params?> {
            return arrayOfNulls(size)
        }
    }
}
