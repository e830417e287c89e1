/*
 * Holds one configuration flow entry with its order, id, plain and translated labels and header
 * flag, and copies it to and from an Android Parcel.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable

data class ConfigFlow(
    val groupOrder: Int,
    val configFlowId: Long,
    val label: String,
    val translatedLabel: String,
    val isHeader: Boolean
    ) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them, and a mismatch would shift
     * every later read. A null label string makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupOrder)
        parcel.writeLong(configFlowId)
        parcel.writeString(label)
        parcel.writeString(translatedLabel)
        // The flag is written as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (isHeader) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigFlow> {
        override fun createFromParcel(parcel: Parcel): ConfigFlow {
            return ConfigFlow(parcel)
        }

        override fun newArray(size: Int): Array<ConfigFlow?> {
            return arrayOfNulls(size)
        }
    }
}
