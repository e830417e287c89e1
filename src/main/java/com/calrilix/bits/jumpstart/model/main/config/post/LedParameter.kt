/*
 * A mutable key and integer value pair made Parcelable by hand: the key is written as a string,
 * then the value as an int.
 */
package com.calrilix.bits.jumpstart.model.main.config.post

import android.os.Parcel
import android.os.Parcelable

data class LedParameter(
        var key: String,
        var value: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LedParameter> {
        override fun createFromParcel(parcel: Parcel): LedParameter {
            // Reads in the same order writeToParcel wrote the fields; swapping the two reads would
            // misread the parcel, and a null key fails the !! check.
            return LedParameter(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<LedParameter?> {
            return arrayOfNulls(size)
        }
    }
}
