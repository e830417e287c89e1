/*
 * Represents one tester flow parsed by Gson: an id, a numeric order, a label, optional i18n data
 * and its option list. toTesterFlow maps the flow and each of its options into model types. The
 * flow is parceled as a nested record inside TesterGroupResponse, so writeToParcel and
 * createFromParcel must consume exactly the bytes they produce. Otherwise every later sibling flow
 * and group in the same parcel is read from the wrong position.
 */
package com.calrilix.bits.jumpstart.api.main.testing.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.model.main.testing.TesterFlow

data class TesterFlowResponse(
    @Expose
    @SerializedName("id")
    var id: String,

    @Expose
    @SerializedName("order")
    var order: Int,

    @Expose
    @SerializedName("label")
    var label: String,

    @Expose
    @SerializedName("i18n")
    var i18n: InternationalizationResponse?,

    @Expose
    @SerializedName("tester_options")
    var testerOptions: List<TesterOptionsResponse>,
) : Parcelable {

    fun toTesterFlow(): TesterFlow {
        return TesterFlow(
            id = id,
            order = order,
            label = label,
            i18n = i18n?.toInternationalization(),
            testerOptions = testerOptions.map { it.toTesterOptions() }
        )
    }

    /**
     * Write order: id, order, label, i18n flag and payload, option count, then each option.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(order)
        parcel.writeString(label)
        // A leading 0 marks a missing i18n, 1 a present one
        val i18n = this.i18n
        if (i18n == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            i18n.writeToParcel(parcel, flags)
        }
        parcel.writeInt(testerOptions.size)
        testerOptions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TesterFlowResponse> {
        override fun createFromParcel(parcel: Parcel): TesterFlowResponse {
            val id = parcel.readString()!!
            val order = parcel.readInt()
            val label = parcel.readString()!!
            val i18nIsNotNull = parcel.readInt()
            // Any nonzero flag means a payload follows, and the i18n creator reads it from the
            // current position.
            val i18n: InternationalizationResponse? = if (i18nIsNotNull == 0) null else InternationalizationResponse.CREATOR.createFromParcel(parcel)
            val testerOptions = arrayListOf<TesterOptionsResponse>()
            val testerOptionsSize = parcel.readInt()
            // With an option count of 3, three consecutive option records are read; a count of 0
            // leaves the list empty.
            for (i in 0 until testerOptionsSize) {
                val testerOption = TesterOptionsResponse.CREATOR.createFromParcel(parcel)
                testerOptions.add(testerOption)
            }
            return TesterFlowResponse(id, order, label, i18n, testerOptions)
        }

        override fun newArray(size: Int): Array<TesterFlowResponse?> {
            return arrayOfNulls(size)
        }

    }
}
