/*
 * A locale and text pair made Parcelable by hand, so it can be put in a Bundle or Intent.
 * writeToParcel writes locale and then text, and createFromParcel must read them back in that same
 * order.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

data class LanguageLabel(
    val locale: String,
    val text: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locale)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * code looks up.
     */
    companion object CREATOR : Parcelable.Creator<LanguageLabel> {
        override fun createFromParcel(parcel: Parcel): LanguageLabel {
            // The !! fails with a NullPointerException if a null string was written; the read
            // order matches the write order.
            return LanguageLabel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LanguageLabel?> {
            return arrayOfNulls(size)
        }
    }
}
