/*
 * Carries the tester document's type string and integer version as parsed by Gson and converts
 * them to the TesterMeta model. Parceling writes the type and then the version, and reading
 * follows the same order.
 */
package com.calrilix.bits.jumpstart.api.main.testing.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.testing.TesterMeta

data class TesterMetaResponse(
    @Expose
    @SerializedName("type")
    var type: String,

    @Expose
    @SerializedName("version")
    var version: Int

) : Parcelable {

    fun toTesterMeta(): TesterMeta {
        return TesterMeta(
            type = type,
            version = version
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TesterMetaResponse> {
        override fun createFromParcel(parcel: Parcel): TesterMetaResponse {
            // Kotlin evaluates arguments left to right, so type is read before version, matching
            // the write order.
            return TesterMetaResponse(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<TesterMetaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
