/*
 * Carries an optional type string and an optional version number through a Parcel, encoding the
 * nullable version so that null survives the round trip.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable

data class ConfigMeta(
    val type: String?,
    val version: Int?
) : Parcelable {
    // version is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so type needs no separate flag.
        parcel.writeString(type)
        // A null version writes a single 0, and version 7 writes 1 then 7. The reader checks the
        // first int before reading a second one.
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigMeta> {
        override fun createFromParcel(parcel: Parcel): ConfigMeta {
            return ConfigMeta(parcel)
        }

        override fun newArray(size: Int): Array<ConfigMeta?> {
            return arrayOfNulls(size)
        }
    }
}
