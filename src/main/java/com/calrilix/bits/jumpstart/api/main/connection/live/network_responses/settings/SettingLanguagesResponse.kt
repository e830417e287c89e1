/*
 * Holds one language entry from the settings JSON (key, numeric value, label and active flag) and
 * writes it to or reads it from a Parcel. Each nullable Int or Boolean goes out as a presence int,
 * 0 for null and 1 otherwise, followed by its payload. The two strings are written directly,
 * because Parcel strings carry their own null. The constructor reads the fields in the same order
 * that writeToParcel writes them.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingLanguagesResponse(
    @Expose @SerializedName(value = "key")
    val key: String?,

    @Expose @SerializedName(value = "value")
    val value: Int?,

    @Expose @SerializedName(value = "label")
    val label: String?,

    @Expose @SerializedName(value = "active")
    val active: Boolean?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
        parcel.writeString(label)
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The payload is 1 for true and 0 for false. For example, active = false writes 1 then
            // 0, which the constructor reads back as false rather than null.
            parcel.writeInt(if (active) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingLanguagesResponse> {
            override fun createFromParcel(parcel: Parcel): SettingLanguagesResponse {
                return SettingLanguagesResponse(parcel)
            }

            override fun newArray(size: Int): Array<SettingLanguagesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
