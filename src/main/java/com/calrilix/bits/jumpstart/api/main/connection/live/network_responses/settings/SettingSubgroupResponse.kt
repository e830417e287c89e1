/*
 * Holds one settings subgroup from the JSON (key, label and a nullable list of fields) and moves
 * it through a Parcel. The Parcel constructor reads exactly what writeToParcel writes, in the same
 * order: key, label, a presence flag, then the count and each field. Fields are handed to
 * SettingFieldsResponse's writeToParcel and CREATOR, so that class's layout is embedded here and
 * must stay in step with it.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingSubgroupResponse(
    @Expose @SerializedName(value = "key")
    val key: String?,

    @Expose @SerializedName(value = "label")
    val label: String?,

    @Expose @SerializedName(value = "fields")
    val fields: List<SettingFieldsResponse>?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else mutableListOf<SettingFieldsResponse>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(SettingFieldsResponse.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list still writes flag 1 and size 0, so it reads back as an empty list
            // rather than null.
            parcel.writeInt(fields.size)
            for (field in fields) {
                field.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingSubgroupResponse> {
            override fun createFromParcel(parcel: Parcel): SettingSubgroupResponse {
                return SettingSubgroupResponse(parcel)
            }

            override fun newArray(size: Int): Array<SettingSubgroupResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
