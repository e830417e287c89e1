/*
 * Holds one selectable option from the settings JSON, an optional int value and a label, and
 * writes it to or reads it from a Parcel.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingsOptionsResponse(
    @Expose @SerializedName(value = "value")
    val value: Int?,

    @Expose @SerializedName(value = "label")
    val label: String?,
) : Parcelable {

    /**
     * Reads a presence flag, then the value, then the label, mirroring writeToParcel. A value of 0
     * is written as 1 then 0, so it stays distinct from null, which is a lone 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsOptionsResponse> {
            override fun createFromParcel(parcel: Parcel): SettingsOptionsResponse {
                return SettingsOptionsResponse(parcel)
            }

            override fun newArray(size: Int): Array<SettingsOptionsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
