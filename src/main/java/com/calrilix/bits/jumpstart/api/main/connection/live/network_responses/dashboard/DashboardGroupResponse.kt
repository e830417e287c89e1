/*
 * Holds one labelled group of dashboard fields that Gson fills from the key, label and fields JSON
 * keys, and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: key, label, the field count, then each field written by
 * DashboardFieldsResponse itself. CREATOR is what Android calls to rebuild the group.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DashboardGroupResponse(
    @SerializedName("key")
    @Expose
    val key: String,
    @SerializedName("label")
    @Expose
    val label: String,
    @SerializedName("fields")
    @Expose
    val fields: List<DashboardFieldsResponse>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<DashboardFieldsResponse>().apply {
            // The count written by writeToParcel says how many nested fields to read back, so a
            // count of 0 leaves the list empty.
            parcel.readInt().let { listSize ->
                repeat(listSize) {
                    add(DashboardFieldsResponse.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeInt(fields.size)

        fields.map { field ->
            field.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardGroupResponse> {
        override fun createFromParcel(parcel: Parcel): DashboardGroupResponse {
            return DashboardGroupResponse(parcel)
        }

        override fun newArray(size: Int): Array<DashboardGroupResponse?> {
            return arrayOfNulls(size)
        }
    }
}
