/*
 * Pairs a keyPath string with a label and makes the pair Parcelable: writeToParcel writes the two
 * strings and the CREATOR rebuilds them.
 */
package com.calrilix.bits.jumpstart.model.main.connection.live

import android.os.Parcel
import android.os.Parcelable

data class SettingPath (
    val keyPath: String,
    val label: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SettingPath> {
        override fun createFromParcel(parcel: Parcel): SettingPath {
            // Reads must follow the write order, keyPath then label, and a null string read here
            // throws.
            return SettingPath(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<SettingPath?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of these writes must stay in step with the reads in createFromParcel.
        dest.writeString(keyPath)
        dest.writeString(label)
    }

}
