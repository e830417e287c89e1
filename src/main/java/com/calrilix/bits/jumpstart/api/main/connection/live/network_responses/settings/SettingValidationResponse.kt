/*
 * Holds validation data from the settings JSON and moves it through a Parcel. The data is a
 * nullable list of ints under length and a nullable list of int lists under ranges. Both fields
 * use the same scheme: a presence flag, then a count, then the values. writeToParcel writes them
 * and the constructor reads them back in the same order, length first.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingValidationResponse(
    @Expose @SerializedName(value = "length")
    val length: List<Int>?,

    @Expose @SerializedName(value = "ranges")
    val ranges: List<List<Int>>?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<Int>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<MutableList<Int>>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(mutableListOf<Int>().apply {
                    val subSize = parcel.readInt()
                    for (j in 0 until subSize) {
                        add(parcel.readInt())
                    }
                })
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(length.size)
            for (i in length) {
                parcel.writeInt(i)
            }
        }

        if (ranges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ranges.size)
            for (list in ranges) {
                // For example, ranges [[1, 5], [7]] is written as 1, 2, 2, 1, 5, 1, 7.
                parcel.writeInt(list.size)
                for (i in list) {
                    parcel.writeInt(i)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingValidationResponse> {
            override fun createFromParcel(parcel: Parcel): SettingValidationResponse {
                return SettingValidationResponse(parcel)
            }

            override fun newArray(size: Int): Array<SettingValidationResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
