/*
 * Holds one parameter as five strings and moves it through an Android Parcel by writing each field
 * in declaration order and reading it back in that same order.
 */
package com.calrilix.bits.jumpstart.model.main.config.post

import android.os.Parcel
import android.os.Parcelable

data class Parameter(
        var id: String,
        var key: String,
        var type: String?,
        var dataType: String?,
        var value: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeString(dataType)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Parameter> {
        override fun createFromParcel(parcel: Parcel): Parameter {
            // id and key are asserted non-null on read, so a parcel holding null there throws,
            // while the other three may stay null.
            return Parameter(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Parameter?> {
            return arrayOfNulls(size)
        }
    }
}
