/*
 * Describes one dashboard field with its current value, label, type, unit, mode, description, key
 * and parent entries, mapped by Gson and made parcelable. The value is typed Any because its JSON
 * kind can vary. It is written with writeValue, which stores a type tag ahead of the data, and
 * readValue uses this class's loader to rebuild it. Parents follow as a count and then each
 * entry's own parcel data.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DashboardFieldsResponse(
    @Expose
    @SerializedName("value")
    val value: Any,
    @Expose
    @SerializedName("label")
    val label: String,
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("unit")
    val unit: String,
    @Expose
    @SerializedName("mode")
    val mode: String,
    @Expose
    @SerializedName("description")
    val description: String,
    @Expose
    @SerializedName("key")
    val key: String,
    @Expose
    @SerializedName("parents")
    val parents: List<DashboardParentResponse>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(DashboardFieldsResponse::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<DashboardParentResponse>().apply {
            val size = parcel.readInt()
            for(i in 0 until size){
                add(DashboardParentResponse.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeValue(value)
            // The six strings must keep this order, which the constructor mirrors argument by
            // argument.
            writeString(label)
            writeString(type)
            writeString(unit)
            writeString(mode)
            writeString(description)
            writeString(key)
            writeInt(parents.size)
            for(parent in parents){
                parent.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardFieldsResponse> {
        override fun createFromParcel(parcel: Parcel): DashboardFieldsResponse {
            return DashboardFieldsResponse(parcel)
        }

        override fun newArray(size: Int): Array<DashboardFieldsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
