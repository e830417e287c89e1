/*
 * Holds one group's key and label, read from JSON by Gson and carried between Android components
 * as a Parcelable.
 */
package com.calrilix.bits.jumpstart.api.main.connection.next.network_responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NextSectionGroupResponse(
    @SerializedName("key")
    val key: String,
    @SerializedName("label")
    val label: String,
) : Parcelable {
    /**
     * Writes the key and then the label, and createFromParcel reads them in that order;
     * NextSectionResponse places this output inline for each of its groups.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextSectionGroupResponse> {
        override fun createFromParcel(parcel: Parcel): NextSectionGroupResponse {
            // The non-null assertions throw if either string read back from the parcel is null.
            return NextSectionGroupResponse(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NextSectionGroupResponse?> {
            return arrayOfNulls(size)
        }
    }
}
