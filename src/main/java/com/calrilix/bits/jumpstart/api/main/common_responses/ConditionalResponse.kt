/*
 * Carries no fields. toConditional returns a new Conditional on each call, and the parcel form is
 * one int that writeToParcel writes and createFromParcel reads and discards.
 */
package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.common.Conditional

class ConditionalResponse() : Parcelable {

    fun toConditional(): Conditional {
        return Conditional()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConditionalResponse> {
        override fun createFromParcel(parcel: Parcel): ConditionalResponse {
            // Reading the int keeps the parcel position in step with what writeToParcel wrote.
            parcel.readInt()
            return ConditionalResponse()
        }

        override fun newArray(size: Int): Array<ConditionalResponse?> {
            return arrayOfNulls(size)
        }
    }
}
