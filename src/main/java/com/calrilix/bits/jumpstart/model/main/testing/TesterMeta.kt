/*
 * A parcelable pair of a type string and a version number; createFromParcel reads the string, then
 * the int, mirroring the write order.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import android.os.Parcel
import android.os.Parcelable

/*
Model Class to store the MetaData of Tester.
 */
data class TesterMeta(
    val type: String,
    val version: Int
) : Parcelable {

    /**
     * The type is written before the version, and the reader depends on that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TesterMeta> {
        override fun createFromParcel(parcel: Parcel): TesterMeta {
            return TesterMeta(
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TesterMeta?> {
            return arrayOfNulls(size)
        }
    }
}
