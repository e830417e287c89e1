/*
 * A Parcelable with no fields, which Room stores as JSON through ConditionalConverters.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

class Conditional() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Conditional> {
        override fun createFromParcel(parcel: Parcel): Conditional {
            // Reads the one int that writeToParcel wrote, so a parcel holding this object moves
            // past it.
            parcel.readInt()
            return Conditional()
        }

        override fun newArray(size: Int): Array<Conditional?> {
            return arrayOfNulls(size)
        }
    }
}
