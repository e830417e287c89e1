/*
 * Wraps a success message's description and its internationalization data, parsed from JSON by
 * Gson. toSuccess turns it into the model ValidationSuccess. In a Parcel it is the description
 * string followed by the nested InternationalizationResponse inline, and createFromParcel reads
 * them back in that same order.
 */
package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.common.ValidationSuccess

data class SuccessResponse(@field:SerializedName("description") val description: String,
                           @field:SerializedName("i18n") val i18n: InternationalizationResponse) : Parcelable
{

    fun toSuccess() : ValidationSuccess {
        return ValidationSuccess(this.description, this.i18n.toInternationalization())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        i18n.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SuccessResponse> {
        override fun createFromParcel(parcel: Parcel): SuccessResponse {
            // The description is declared non-null, so a null string in the parcel makes this cast
            // throw instead of producing an empty value.
            val description = parcel.readString() as String
            val i18n = InternationalizationResponse.createFromParcel(parcel)

            return SuccessResponse(description, i18n)
        }

        override fun newArray(size: Int): Array<SuccessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
