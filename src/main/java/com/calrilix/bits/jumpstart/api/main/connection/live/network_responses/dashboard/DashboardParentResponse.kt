/*
 * Holds a named list of integers that Gson fills from the name and value keys, and flattens it
 * into a Parcel as the name, the list size and then each Int in order. The Parcel constructor
 * reads back in that same order, so both sides must change together; for example, value [3, 7] is
 * written as 2, 3, 7 after the name.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DashboardParentResponse(
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("value")
    @Expose
    val value: List<Int>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        arrayListOf<Int>().apply {
            parcel.readInt().let { listSize ->
                repeat(listSize) {
                    add(parcel.readInt())
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(value.size)
        value.map { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardParentResponse> {
        override fun createFromParcel(parcel: Parcel): DashboardParentResponse {
            return DashboardParentResponse(parcel)
        }

        override fun newArray(size: Int): Array<DashboardParentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
