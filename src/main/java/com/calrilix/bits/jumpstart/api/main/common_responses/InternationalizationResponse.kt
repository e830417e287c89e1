/*
 * Holds four optional lists of LanguageLabelResponse decoded by Gson, converts them into an
 * Internationalization with toInternationalization, and parcels them by hand. writeToParcel and
 * the Parcel constructor share one layout. For groupLabels, labels, descriptions and placeholders,
 * in that order, it writes a presence int and then, for a present list, its size followed by each
 * element inline. A change to the order or layout on one side must be made on the other side too.
 */
package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.common.Internationalization

class InternationalizationResponse(
        @field:Expose
        @SerializedName("group_labels")
        var groupLabels: List<LanguageLabelResponse>?,
        @field:Expose
        @SerializedName("labels")
        var labels: List<LanguageLabelResponse>?,
        @field:Expose
        @SerializedName("descriptions")
        var descriptions: List<LanguageLabelResponse>?,
        @field:Expose
        @SerializedName("placeholders")
        var placeholders: List<LanguageLabelResponse>?

) : Parcelable {
    /**
     * Each argument consumes one list's block: a 0 flag gives null, and any other value is read as
     * present. The size in the until range is read once, before the loop runs. So a list written
     * as 1, 2, item, item comes back with two elements, and an empty list written as 1, 0 comes
     * back empty, not null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else mutableListOf<LanguageLabelResponse>().apply {
                for(i in 0 until parcel.readInt()){
                    this.add(LanguageLabelResponse.CREATOR.createFromParcel(parcel))
                }
            },

            if (parcel.readInt() == 0) null
            else mutableListOf<LanguageLabelResponse>().apply {
                for(i in 0 until parcel.readInt()){
                    this.add(LanguageLabelResponse.CREATOR.createFromParcel(parcel))
                }
            },

            if (parcel.readInt() == 0) null
            else mutableListOf<LanguageLabelResponse>().apply {
                for(i in 0 until parcel.readInt()){
                    this.add(LanguageLabelResponse.CREATOR.createFromParcel(parcel))
                }
            },

            if (parcel.readInt() == 0) null
            else mutableListOf<LanguageLabelResponse>().apply {
                for(i in 0 until parcel.readInt()){
                    this.add(LanguageLabelResponse.CREATOR.createFromParcel(parcel))
                }
            }
    )

    fun toInternationalization(): Internationalization {
        return Internationalization(
                this.groupLabels?.map {
                    it.toLanguageLabel()
                },
                this.labels?.map {
                    it.toLanguageLabel()
                },
                this.descriptions?.map {
                    it.toLanguageLabel()
                },
                this.placeholders?.map {
                    it.toLanguageLabel()
                }
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for an absent list, which the constructor reads back as null.
        if (groupLabels == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The property is a var, so the compiler can't smart-cast it after the null check, and
            // the !! restates that check.
            parcel.writeInt(groupLabels!!.size)
            groupLabels!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (labels == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(labels!!.size)
            labels!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (descriptions == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(descriptions!!.size)
            descriptions!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (placeholders == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(placeholders!!.size)
            placeholders!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InternationalizationResponse> {
        override fun createFromParcel(parcel: Parcel): InternationalizationResponse {
            return InternationalizationResponse(parcel)
        }

        override fun newArray(size: Int): Array<InternationalizationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
