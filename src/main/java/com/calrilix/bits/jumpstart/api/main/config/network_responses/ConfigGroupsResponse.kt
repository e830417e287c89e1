package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.model.main.config.ConfigGroups

/**
 * Model class for a config group of the config data json file response.
 * This class is parcelable.
 * @property order - the order of the group
 * @property groupLabel - determines the label of the group to be displayed for the user
 * @property i18n - translations for the group label.
 * @property flow - represents the list of [flow]
 *
 * @constructor Constructs a ConfigGroupsResponse with order, groupLabel, i18n, and flow respectively.
 *
 */
data class ConfigGroupsResponse(
    @Expose @SerializedName("order") val order: Int,
    @Expose @SerializedName("group_label") val groupLabel: String,
    @Expose @SerializedName("i18n") val i18n: InternationalizationResponse,
    @Expose @SerializedName("flows") val flow: List<FlowResponse>,
) : Parcelable {
    /**
     * Reads order, groupLabel and i18n, then the flow count and the flows, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        InternationalizationResponse.CREATOR.createFromParcel(parcel),
        mutableListOf<FlowResponse>().apply {
            // A count of 0 yields an empty list.
            repeat(parcel.readInt()) {
                add(FlowResponse.CREATOR.createFromParcel(parcel))
            }
        })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(order)
            writeString(groupLabel)
            // i18n is non-null, so it is written with no presence flag and the constructor reads
            // it unconditionally. The nullable i18n in the other responses does carry a flag.
            i18n.writeToParcel(this, flags)

            with(parcel) {
                // Example: two flows are written as 2 followed by each flow's own parcel data. An
                // empty list writes only 0.
                writeInt(flow.size)
                flow.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Converts [ConfigGroupsResponse] parcelable to [ConfigGroups].
     * @return converted [ConfigGroups].
     */
    fun toConfigGroup() =
        ConfigGroups(order, groupLabel, i18n.toInternationalization(), flow.map {
            it.toFlows()
        })

    companion object CREATOR : Parcelable.Creator<ConfigGroupsResponse> {
        override fun createFromParcel(parcel: Parcel): ConfigGroupsResponse {
            return ConfigGroupsResponse(parcel)
        }

        override fun newArray(size: Int): Array<ConfigGroupsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
