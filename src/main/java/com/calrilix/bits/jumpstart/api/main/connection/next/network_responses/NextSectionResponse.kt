/*
 * Represents one configuration section with its key, label and groups, parsed from JSON by Gson
 * and parcelable for passing between Android components. Writing stores the key, the label, the
 * group count and then each group's fields inline through the group's own writeToParcel. Reading
 * follows the same order and rebuilds each group with NextSectionGroupResponse.CREATOR, so the
 * field order in both classes must stay in step.
 */
package com.calrilix.bits.jumpstart.api.main.connection.next.network_responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NextSectionResponse(
    @SerializedName("key")
    val key: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("groups")
    val nextSectionGroupResponses: List<NextSectionGroupResponse>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        // The count tells the reader how many groups to rebuild; two groups write 2, followed by
        // the key and label of each.
        parcel.writeInt(nextSectionGroupResponses.size)
        nextSectionGroupResponses.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextSectionResponse> {
        override fun createFromParcel(parcel: Parcel): NextSectionResponse {
            val key = parcel.readString()!!
            val label = parcel.readString()!!
            val size = parcel.readInt()
            val nextSectionResponses = mutableListOf<NextSectionGroupResponse>()
            for (i in 0 until size) {
                nextSectionResponses.add(NextSectionGroupResponse.CREATOR.createFromParcel(parcel))
            }
            return NextSectionResponse(key, label, nextSectionResponses)
        }

        override fun newArray(size: Int): Array<NextSectionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
