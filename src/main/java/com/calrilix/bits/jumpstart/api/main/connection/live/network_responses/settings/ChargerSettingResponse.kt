/*
 * Holds the top-level charger settings payload: a name, a result, setting groups and languages,
 * all nullable so Gson can leave missing keys as null. In the Parcel, each nullable object or list
 * is preceded by a presence flag, 0 for null and 1 for present. Lists then carry their size,
 * followed by each element written by its own writeToParcel. The constructor reads flags and sizes
 * in exactly this order, so a field added to one side must be added to the other at the same
 * position.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChargerSettingResponse(

    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("result")
    @Expose
    val result: SettingResultResponse?,
    @SerializedName("groups")
    @Expose
    val groups: List<SettingGroupResponse>?,
    @SerializedName("languages")
    @Expose
    val languages: List<SettingLanguagesResponse>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else SettingResultResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else arrayListOf<SettingGroupResponse>().apply {
            parcel.readInt().let { listSize ->
                repeat(listSize) {
                    add(SettingGroupResponse.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else arrayListOf<SettingLanguagesResponse>().apply {
            parcel.readInt().let { listSize ->
                repeat(listSize) {
                    add(SettingLanguagesResponse.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
        // A null list writes only 0, while an empty list writes 1 and then a size of 0, so null
        // and empty stay distinct after unparcelling.
        if (groups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groups.size)
            groups.map { group ->
                group.writeToParcel(parcel, flags)
            }
        }
        if (languages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(languages.size)
            languages.map { language ->
                language.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargerSettingResponse> {
        override fun createFromParcel(parcel: Parcel): ChargerSettingResponse {
            return ChargerSettingResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChargerSettingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
