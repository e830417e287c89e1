/*
 * Bundles the meta, config and home data into one Parcelable so the three travel together.
 * writeToParcel hands the parcel to each part's own writeToParcel, and the Parcel constructor
 * reads the parts back through each type's CREATOR in the same order. Changing the order on only
 * one side would misread the parcel.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable

data class ConfigCharger(
    val configMeta: ConfigMeta,
    val configData: ConfigData,
    val homeData: HomeData
):Parcelable{

    /**
     * No presence flags are written here, so none of the three parts can be null.
     */
    constructor(parcelIn: Parcel) : this(
        ConfigMeta.CREATOR.createFromParcel(parcelIn),
        ConfigData.CREATOR.createFromParcel(parcelIn),
        HomeData.CREATOR.createFromParcel(parcelIn)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {

        configMeta.writeToParcel(parcel,flags)
        configData.writeToParcel(parcel,flags)
        homeData.writeToParcel(parcel,flags)


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigCharger> = object : Parcelable.Creator<ConfigCharger> {
            override fun createFromParcel(parcelIn: Parcel): ConfigCharger {
                return ConfigCharger(parcelIn)
            }

            override fun newArray(size: Int): Array<ConfigCharger?> {
                return arrayOfNulls(size)
            }
        }
    }
}
