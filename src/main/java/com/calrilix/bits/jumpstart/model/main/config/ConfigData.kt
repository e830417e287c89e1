/*
 * Describes a configuration with a label, a description, an optional reboot time, optional
 * localized text, its groups and its initial configurations, and passes it along as a Parcelable.
 * Nullable fields are written behind a 0/1 flag and lists behind their size. The Parcel
 * constructor reads them back in exactly that order. The localization methods return the text for
 * a given locale from i18n, falling back to the plain label or description.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable

import com.calrilix.bits.jumpstart.model.main.common.Internationalization

data class ConfigData(
    val label: String,
    val description: String,
    var rebootTime : Int?,
    val i18n: Internationalization?,
    val configGroups : List<ConfigGroups>,
    val initialConfigurations : List<InitialConfigurations>
) : Parcelable{

    constructor(parcelIn: Parcel) : this(
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
        if (parcelIn.readInt() == 0) null else Internationalization.CREATOR.createFromParcel(parcelIn),
        mutableListOf<ConfigGroups>().apply {
            // Each list starts with its count, so an empty list is a single 0 and reads back as an
            // empty list.
            val n = parcelIn.readInt()
            for (i in 0..<n) add(ConfigGroups.CREATOR.createFromParcel(parcelIn))
        },
        mutableListOf<InitialConfigurations>().apply {
            val n = parcelIn.readInt()
            for (i in 0..<n) add(InitialConfigurations.CREATOR.createFromParcel(parcelIn))
        },
    )


    fun getLocalizationLabel(configData: ConfigData?, localeString : String) : String?{

        var label = configData?.label;

        // All entries are scanned, so the last matching locale wins; a null configData returns
        // null.
        configData?.i18n?.labels?.forEach {
            if(it.locale  == localeString){
                label =  it.text
            }
        }

        return label
    }

    fun getLocalizationDescription(configData: ConfigData?, localeString : String) : String?{

        var label = configData?.description;

        // The variable holds the description, and entries from the descriptions list replace it
        // when their locale matches.
        configData?.i18n?.descriptions?.forEach {
            if(it.locale  == localeString){
                label =  it.text
            }
        }

        return label
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {

        writeString(label)
        writeString(description)
        if (rebootTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rebootTime!!)
        }
        if (i18n == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            i18n.writeToParcel(parcel,flags)
        }

        // The size goes first so the constructor knows how many CREATOR reads to make.
        parcel.writeInt(configGroups.size)
        configGroups.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(initialConfigurations.size)
        initialConfigurations.forEach {
            it.writeToParcel(parcel, flags)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigData> = object : Parcelable.Creator<ConfigData> {
            override fun createFromParcel(parcelIn: Parcel): ConfigData {
                return ConfigData(parcelIn)
            }

            override fun newArray(size: Int): Array<ConfigData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
