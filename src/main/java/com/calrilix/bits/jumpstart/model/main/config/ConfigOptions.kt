/*
 * Holds one configuration option with an optional localized label and description, and carries it
 * across Android Parcels so it can travel inside a Flow. The two lookup methods pick text for a
 * locale string from the i18n entries and fall back to the plain fields. Writing and reading must
 * follow the same field order. Every nullable non-string field is preceded by an int flag: 0 for
 * absent, 1 for present.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.common.Conditional
import com.calrilix.bits.jumpstart.model.main.common.Internationalization
import com.calrilix.bits.jumpstart.model.main.common.OptionsDescriptor

data class ConfigOptions(
    var id: String,
    var initial: Int?,
    var order: Int?,
    var conditional: Conditional?,
    var optionKey: String,
    var optionLabel: String?,
    var optionsDescriptor: OptionsDescriptor?,
    var description: String?,
    var i18n: Internationalization?
) : Parcelable {
    /**
     * Reads from the passed configOptions, not from the receiver. It starts with optionLabel and
     * overwrites it for each i18n label whose locale exactly equals localeString, so with several
     * matches the last one wins. With no match, or null i18n or labels, optionLabel is returned
     * unchanged.
     */
    fun getLocalizationLabel(
        configOptions: ConfigOptions, localeString: String): String? {
        var label = configOptions.optionLabel
        val i18n = configOptions.i18n
        if (null != i18n) {
            i18n.labels?.let {
                for (labelItem in it) {
                    if (labelItem.locale == localeString) {
                        label = labelItem.text
                    }
                }
            }

        }
        return label
    }

    /**
     * Same lookup as getLocalizationLabel, but over i18n.descriptions, falling back to
     * description.
     */
    fun getLocalizationDescription(
        configOptions: ConfigOptions, localeString: String): String? {
        var label = configOptions.description
        val i18n = configOptions.i18n
        if (null != i18n) {
            i18n.descriptions?.let {
                for (labelItem in it) {
                    if (labelItem.locale == localeString) {
                        label = labelItem.text
                    }
                }
            }

        }
        return label
    }


    /**
     * Mirrors writeToParcel field by field: each flag int is read first, and the value only when
     * the flag is nonzero, so any order mismatch shifts every later read. The !! on id and
     * optionKey throws if the parcel held a null string there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else Conditional.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if(it==0) null else OptionsDescriptor.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if(it==0) null else Internationalization.CREATOR.createFromParcel(parcel) }
    ) {

    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // For example, initial = 5 writes 1 then 5, while null writes a single 0; the constructor
        // reads the same pattern back.
        if (initial==null) parcel.writeInt(0) else {parcel.writeInt(1) ; parcel.writeInt(initial!!) }
        if (order==null) parcel.writeInt(0) else {parcel.writeInt(1) ; parcel.writeInt(order!!) }
        if (conditional==null) parcel.writeInt(0) else {parcel.writeInt(1) ; conditional!!.writeToParcel(parcel, flags) }
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(optionKey)
        parcel.writeString(optionLabel)
        if (optionsDescriptor==null) parcel.writeInt(0) else {parcel.writeInt(1) ; optionsDescriptor!!.writeToParcel(parcel, flags) }
        parcel.writeString(description)
        if (i18n==null) parcel.writeInt(0) else {parcel.writeInt(1) ; i18n!!.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<ConfigOptions> {
        override fun createFromParcel(parcel: Parcel): ConfigOptions {
            return ConfigOptions(parcel)
        }

        override fun newArray(size: Int): Array<ConfigOptions?> {
            return arrayOfNulls(size)
        }
    }


}
