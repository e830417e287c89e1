/*
 * Carries a hotspot username and password plus a charger password as a Parcelable, writing and
 * reading the three strings in the same fixed order.
 */
package com.calrilix.bits.jumpstart.model.auth

import android.os.Parcel
import android.os.Parcelable

data class BarcodeModel(
    val usernameHotspot: String,
    val passwordHotspot: String,
    val passwordCharger: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(usernameHotspot)
        parcel.writeString(passwordHotspot)
        parcel.writeString(passwordCharger)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarcodeModel> {
        /**
         * Each !! throws if its slot reads back null; writeToParcel only writes these non-null
         * properties.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeModel {
            return BarcodeModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BarcodeModel?> {
            return arrayOfNulls(size)
        }
    }

}
