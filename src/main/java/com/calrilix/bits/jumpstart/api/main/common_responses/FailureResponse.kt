/*
 * Maps a Gson-decoded failure, made of a description and an InternationalizationResponse, into the
 * ValidationFailure model through toFailure. It parcels the string first and then writes the i18n
 * fields inline.
 */
package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.common.ValidationFailure

data class FailureResponse(
        @SerializedName("description")
        val description: String,
        @SerializedName("i18n")
        val i18n: InternationalizationResponse

) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes. A null string in the parcel makes the !!
     * throw NullPointerException instead of building a failure with no description.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            InternationalizationResponse.CREATOR.createFromParcel(parcel)
    )

    fun toFailure(): ValidationFailure {
        return ValidationFailure(
                description,
                i18n.toInternationalization()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        i18n.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FailureResponse> {
        override fun createFromParcel(parcel: Parcel): FailureResponse {
            return FailureResponse(parcel)
        }

        override fun newArray(size: Int): Array<FailureResponse?> {
            return arrayOfNulls(size)
        }
    }

}
