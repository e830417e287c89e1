/*
 * Holds one configurable value with its label, an optional integer range, a child key and optional
 * localized text, and passes it between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 * The lookup methods pick the text for a locale from the i18n lists and fall back to a default
 * when no locale matches.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

data class ValueConfig (
    var value : String?,
    var label : String?,
    var range : List<Int>?,
    var child : String?,
    var i18n : Internationalization?
):Parcelable{

    constructor(parcelIn: Parcel) : this(
        parcelIn.readString(),
        parcelIn.readString(),
        if (parcelIn.readInt() == 0) null else mutableListOf<Int>().apply {
            val n = parcelIn.readInt()
            for (i in 0..<n) add(parcelIn.readInt())
        },
        parcelIn.readString(),
        if (parcelIn.readInt() == 0) null else Internationalization.CREATOR.createFromParcel(parcelIn)
    )

    fun getLocalizationLabel(valueConfig: ValueConfig?, localeString : String) : String?{

        var label = valueConfig?.label;

        // Every entry is checked, so the last one whose locale matches wins; with no match the
        // plain label is kept, and a null valueConfig gives null.
        valueConfig?.i18n?.labels?.forEach {

            if(it.locale  == localeString){
                label =  it.text
            }

        }

        return label
    }

    fun getLocalizationPlaceholders(valueConfig: ValueConfig?, localeString : String) : String?{

        // The fallback is the first placeholder's text rather than a plain field, so an empty or
        // missing placeholder list yields null when no locale matches.
        var placeholders = valueConfig?.i18n?.placeholders?.getOrNull(0)?.text;

        valueConfig?.i18n?.placeholders?.forEach {
            if(it.locale  == localeString){
                placeholders =  it.text
            }

        }

        return placeholders
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {

        writeString(value)
        writeString(label)
        // The range is written as flag, size, then elements, so the list [1, 5] becomes 1, 2, 1,
        // 5.
        if (range == null) {
            parcel.writeInt(0)
        } else {
            val range = range!!
            parcel.writeInt(1)
            parcel.writeInt(range.size)
            for (value in range) {
                parcel.writeInt(value)
            }
        }
        writeString(child)
        // i18n gets the same 0/1 presence flag that the constructor checks before calling the
        // Internationalization creator.
        if (i18n == null) {
            parcel.writeInt(0)
        } else {
            val value = i18n!!
            parcel.writeInt(1)
            value.writeToParcel(parcel,flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValueConfig> = object : Parcelable.Creator<ValueConfig> {
            override fun createFromParcel(parcelIn: Parcel): ValueConfig {
                return ValueConfig(parcelIn)
            }

            override fun newArray(size: Int): Array<ValueConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
