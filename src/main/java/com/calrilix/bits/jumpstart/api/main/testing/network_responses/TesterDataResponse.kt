/*
 * Holds the top-level tester document as parsed by Gson and carries it between Android components
 * through Parcel. toTesterData converts it into model objects, calling down through each group,
 * flow and option. writeToParcel and createFromParcel must keep the same field order: label,
 * description, an i18n presence flag with its payload, then a group count followed by each group.
 * Each group's own parcel methods write and read its nested flows in turn.
 */
package com.calrilix.bits.jumpstart.api.main.testing.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.model.main.testing.TesterData

data class TesterDataResponse(
    @Expose
    @SerializedName("label")
    var label: String,

    @Expose
    @SerializedName("description")
    var description: String,

    @Expose
    @SerializedName("i18n")
    var i18n: InternationalizationResponse?,

    @Expose
    @SerializedName("test_groups")
    val testerGroups: List<TesterGroupResponse>,
) : Parcelable {

    /**
     * Conversion descends through toTesterGroup, so a group holding two flows yields a
     * TesterGroups with two converted TesterFlow objects.
     */
    fun toTesterData(): TesterData {
        return TesterData(
            label = label,
            description = description,
            i18n = i18n?.toInternationalization(),
            testerGroups = testerGroups.map { it.toTesterGroup() }
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(description)
        // A leading 0 marks a missing i18n, 1 a present one
        val i18n = this.i18n
        if (i18n == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            i18n.writeToParcel(parcel, flags)
        }
        // The count tells the reader how many group records to consume; an empty list writes 0 and
        // reads back as an empty list.
        parcel.writeInt(testerGroups.size)
        testerGroups.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TesterDataResponse> {
        override fun createFromParcel(parcel: Parcel): TesterDataResponse {
            // Fields are read in exactly the order writeToParcel wrote them; label and description
            // are non-null when written, so these reads return non-null.
            val label = parcel.readString()!!
            val description = parcel.readString()!!
            val i18nIsNotNull = parcel.readInt()
            val i18n: InternationalizationResponse? = if (i18nIsNotNull == 0) null else InternationalizationResponse.CREATOR.createFromParcel(parcel)
            val testerGroups = arrayListOf<TesterGroupResponse>()
            val testerGroupSize = parcel.readInt()
            for (i in 0 until testerGroupSize) {
                val testerGroup = TesterGroupResponse.CREATOR.createFromParcel(parcel)
                testerGroups.add(testerGroup)
            }

            return TesterDataResponse(label, description, i18n, testerGroups)
        }

        override fun newArray(size: Int): Array<TesterDataResponse?> {
            return arrayOfNulls(size)
        }

    }
}
