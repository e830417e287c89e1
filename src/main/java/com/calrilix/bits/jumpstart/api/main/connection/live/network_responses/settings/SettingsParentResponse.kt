/*
 * Holds a name and an optional list of integers read from JSON by Gson, and passes them between
 * Android components as a Parcelable. writeToParcel writes the name, a presence flag and then the
 * list, and CREATOR reads them back in that same order, so any change to one side must be made on
 * the other.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingsParentResponse(
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("value") val value: List<Int>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many ints to take; for
            // example, [3, 7] is written after the name as 1, 2, 3, 7.
            parcel.writeInt(value.size)
            value.forEach {
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingsParentResponse> {
        override fun createFromParcel(parcel: Parcel): SettingsParentResponse {
            val name = parcel.readString()
            // A zero flag marks a null list; otherwise the size and the items follow
            if (parcel.readInt() == 0) {
                return SettingsParentResponse(name, null)
            }
            val size = parcel.readInt()
            val value = mutableListOf<Int>()
            for (i in 0 until size) {
                value.add(parcel.readInt())
            }
            return SettingsParentResponse(name, value)
        }

        override fun newArray(size: Int): Array<SettingsParentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
