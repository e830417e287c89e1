/*
 * Pairs a tester's meta and data responses, builds the model `Tester` from them, and parcels them
 * back to back. Both parts are non-null, so no presence markers are written. Each nested writer
 * and creator must read back exactly what it wrote, or the second part would start reading at the
 * wrong offset.
 */
package com.calrilix.bits.jumpstart.api.main.testing.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.testing.Tester
import com.calrilix.bits.jumpstart.model.main.testing.TesterData
import com.calrilix.bits.jumpstart.model.main.testing.TesterMeta

data class TesterResponse(
    @Expose
    @SerializedName("tester_meta")
    var testerMeta: TesterMetaResponse,
    @Expose
    @SerializedName("tester_data")
    var testerData: TesterDataResponse
) : Parcelable {
    /// Conversion
    fun toTester(): Tester {
        // Both nested conversions run before construction; `Tester` takes meta first and data
        // second.
        val data: TesterData = testerData.toTesterData()
        val meta: TesterMeta = testerMeta.toTesterMeta()
        return Tester(meta, data)
    }

    /// Parcelable
    override fun describeContents() = 0

    /**
     * Meta is written before data, and the creator below reads them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        testerMeta.writeToParcel(parcel, flags)
        testerData.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TesterResponse> {
            // Kotlin evaluates arguments left to right, so meta is read first, matching the write
            // order.
            override fun createFromParcel(parcel: Parcel): TesterResponse {
                return TesterResponse(
                    TesterMetaResponse.CREATOR.createFromParcel(parcel),
                    TesterDataResponse.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TesterResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
