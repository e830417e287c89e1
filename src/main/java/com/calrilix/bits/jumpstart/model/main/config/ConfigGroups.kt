/*
 * Describes a named configuration group with its order, localized label data and list of Flow
 * entries, and copies it to and from a Parcel field by field. writeToParcel and the Parcel
 * constructor share one layout: order, label, the Internationalization block, then a count
 * followed by that many Flow records. getLocalizationLabel picks the label for a locale string.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.common.Internationalization

data class ConfigGroups(
    val order: Int,
    val groupLabel: String,
    val i18n: Internationalization,
    val flow: List<Flow>
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            Internationalization.createFromParcel(parcel),
            List<Flow>(parcel.readInt()) { Flow.createFromParcel(parcel) }
        ) {

    }

    /**
     * Works on the passed group rather than on this one. Every groupLabels entry is scanned, so
     * the last locale match wins: for entries en, fr, fr and "fr", it returns the second fr text.
     * With no match, or with null groupLabels, it returns groupLabel.
     */
    fun getLocalizationLabel(configGroups: ConfigGroups, localeString: String): String {
        var thisLabel = configGroups.groupLabel
        configGroups.i18n.groupLabels?.forEach {
            if (it.locale == localeString) {
                thisLabel = it.text
            }
        }

        return thisLabel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        parcel.writeString(groupLabel)
        i18n.writeToParcel(parcel, flags)
        // The count tells the constructor how many Flow records to read back.
        parcel.writeInt(flow.size)
        flow.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigGroups> {
        override fun createFromParcel(parcel: Parcel): ConfigGroups {
            return ConfigGroups(parcel)
        }

        override fun newArray(size: Int): Array<ConfigGroups?> {
            return arrayOfNulls(size)
        }
    }
}
