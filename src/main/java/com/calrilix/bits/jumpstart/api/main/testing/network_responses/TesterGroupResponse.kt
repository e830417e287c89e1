/*
 * Holds one ordered, labeled group of tester flows parsed by Gson and converts it to the
 * TesterGroups model, mapping each flow in turn. The data and flow records can have a missing
 * i18n, but here it is non-nullable. So it is parceled directly, with no presence flag before it.
 */
package com.calrilix.bits.jumpstart.api.main.testing.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.model.main.testing.TesterGroups

class TesterGroupResponse(
    @Expose
    @SerializedName("order")
    val order: Int,

    @Expose
    @SerializedName("group_label")
    val groupLabel: String,

    @Expose
    @SerializedName("i18n")
    val i18n: InternationalizationResponse,

    @Expose
    @SerializedName("flows")
    val flow: List<TesterFlowResponse>
) : Parcelable {

    fun toTesterGroup(): TesterGroups {
        return TesterGroups(
            order = order,
            groupLabel = groupLabel,
            i18n = i18n.toInternationalization(),
            flow = flow.map { it.toTesterFlow() }
        )
    }

    /**
     * Write order: order, group label, i18n payload, flow count, then each flow record in list
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        parcel.writeString(groupLabel)
        i18n.writeToParcel(parcel, flags)
        parcel.writeInt(flow.size)
        flow.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TesterGroupResponse> {
        override fun createFromParcel(parcel: Parcel): TesterGroupResponse {
            val order = parcel.readInt()
            val groupLabel = parcel.readString()!!
            // No flag comes before i18n, so this read assumes a payload is always present, which
            // matches writeToParcel.
            val i18n = InternationalizationResponse.CREATOR.createFromParcel(parcel)
            val testerFlows = arrayListOf<TesterFlowResponse>()
            val testerFlowSize = parcel.readInt()
            // Each flow consumes its own nested options. A group with two flows of three options
            // each reads two flow records that contain six option records in all.
            for (i in 0 until testerFlowSize) {
                val testerFlow = TesterFlowResponse.CREATOR.createFromParcel(parcel)
                testerFlows.add(testerFlow)
            }
            return TesterGroupResponse(order, groupLabel, i18n, testerFlows)
        }

        override fun newArray(size: Int): Array<TesterGroupResponse?> = arrayOfNulls(size)
    }


}
