/*
 * Carries two lists across Android Parcels by writing each one as a count followed by its
 * elements. Reading follows the same order, so the main list always comes before the system status
 * list.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable

data class HomeData(
    var mainData: List<MainData>,
    var systemStatusData: List<SystemStatusData>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<MainData>().apply {
            // The int count written by writeToParcel sets how many elements are read, so writing
            // and reading must handle the lists in the same order.
            repeat(parcel.readInt()) { add(MainData.CREATOR.createFromParcel(parcel)) }
        },
        mutableListOf<SystemStatusData>().apply {
            repeat(parcel.readInt()) { add(SystemStatusData.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mainData.size)
        mainData.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(systemStatusData.size)
        systemStatusData.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<HomeData> {
        override fun createFromParcel(parcel: Parcel) = HomeData(parcel)
        override fun newArray(size: Int): Array<HomeData?> = arrayOfNulls(size)
    }
}
