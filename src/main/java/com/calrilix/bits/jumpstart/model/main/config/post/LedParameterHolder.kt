/*
 * Carries a reboot flag and a list of LED parameters through an Android Parcel. writeToParcel
 * writes the flag as 1 or 0, then the list size, then each element's fields via LedParameter, and
 * createFromParcel must read them back in exactly that order.
 */
package com.calrilix.bits.jumpstart.model.main.config.post

import android.os.Parcel
import android.os.Parcelable

data class LedParameterHolder(
        var reboot_requested: Boolean,
        var params: List<LedParameter>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (reboot_requested) 1 else 0)
        // Count followed by each element's own fields, without type or null markers
        parcel.writeInt(params.size)
        for (parameter in params) {
            parameter.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LedParameterHolder> {
        override fun createFromParcel(parcel: Parcel): LedParameterHolder {
            val rebootRequested = parcel.readInt() != 0
            val size = parcel.readInt()
            val list = ArrayList<LedParameter>(size)
            var i = 0
            // Reads exactly size elements, so a size of 0 gives an empty list, and each call
            // consumes one element's fields from the parcel.
            while (i != size) {
                list.add(LedParameter.CREATOR.createFromParcel(parcel))
                i++
            }
            return LedParameterHolder(rebootRequested, list)
        }

        override fun newArray(size: Int): Array<LedParameterHolder?> {
            return arrayOfNulls(size)
        }
    }
}
