/*
 * Pairs a ValidationSuccess and a ValidationFailure and parcels them by writing one after the
 * other, with no marker between them.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

data class Messages(
                    val validationSuccess: ValidationSuccess,
                    val validationFailure: ValidationFailure) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel reads ValidationSuccess first, and each nested reader
        // must consume exactly what its own writer wrote.
        validationSuccess.writeToParcel(parcel, flags)
        validationFailure.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Messages> {
        override fun createFromParcel(parcel: Parcel): Messages {
            return Messages(
                ValidationSuccess.CREATOR.createFromParcel(parcel),
                ValidationFailure.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Messages?> {
            return arrayOfNulls(size)
        }
    }
}
