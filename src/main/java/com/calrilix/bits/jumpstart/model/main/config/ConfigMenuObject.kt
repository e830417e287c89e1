/*
 * Pairs a ConfigData with its list of ConfigFlow entries and copies both to and from an Android
 * Parcel.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable

data class ConfigMenuObject(val configData: ConfigData,
                            val listConfigFlow: List<ConfigFlow>) : Parcelable {
    /**
     * ConfigData is read first, then an int count and that many ConfigFlow records, in the same
     * order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
            ConfigData.CREATOR.createFromParcel(parcel),
            List<ConfigFlow>(parcel.readInt()) { ConfigFlow.createFromParcel(parcel) }
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        configData.writeToParcel(parcel, flags)
        // Writing the size before the items lets the reader rebuild the list, and an empty list
        // writes just 0.
        parcel.writeInt(listConfigFlow.size)
        listConfigFlow.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigMenuObject> {
        override fun createFromParcel(parcel: Parcel): ConfigMenuObject {
            return ConfigMenuObject(parcel)
        }

        override fun newArray(size: Int): Array<ConfigMenuObject?> {
            return arrayOfNulls(size)
        }
    }
}
