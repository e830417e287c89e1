/*
 * Holds one settings group read from JSON through the Gson key names (key, label and nested
 * subgroups) and lets it travel in an Android Parcel. writeToParcel and the Parcel constructor
 * form a pair. Each handles, in this exact order, the key, the label, a presence flag, the count
 * and then each subgroup, so the two must change together. Subgroups are written with their own
 * writeToParcel and read back through SettingSubgroupResponse.CREATOR, so that class's layout sits
 * inside this one.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingGroupResponse(
    @Expose @SerializedName(value = "key")
    val key: String?,

    @Expose @SerializedName(value = "label")
    val label: String?,

    @Expose @SerializedName(value = "sub_groups")
    val subGroups: List<SettingSubgroupResponse>?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else mutableListOf<SettingSubgroupResponse>().apply {
            // For example, two subgroups are read as flag 1 and size 2, followed by two subgroup
            // blocks back to back.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(SettingSubgroupResponse.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        if (subGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subGroups.size)
            for (subGroup in subGroups) {
                subGroup.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingGroupResponse> {
            override fun createFromParcel(parcel: Parcel): SettingGroupResponse {
                return SettingGroupResponse(parcel)
            }

            override fun newArray(size: Int): Array<SettingGroupResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
