/*
 * Carries the reboot_required answer from the settings JSON and passes it through a Parcel as a
 * single int.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingResultResponse(
    @Expose @SerializedName(value = "reboot_required")
    val reboot_required: Boolean,
) : Parcelable {

    /**
     * Reads the one int that writeToParcel writes, and any non-zero value becomes true. No
     * presence flag comes first, because the field cannot be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(reboot_required) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingResultResponse> {
            override fun createFromParcel(parcel: Parcel): SettingResultResponse {
                return SettingResultResponse(parcel)
            }

            override fun newArray(size: Int): Array<SettingResultResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
