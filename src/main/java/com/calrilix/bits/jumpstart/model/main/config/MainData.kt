/*
 * Holds a key path, a default label and optional translations for one main entry. It writes them
 * to a Parcel field by field and reads them back in the same order. It also picks a label for a
 * locale string.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.common.Internationalization

data class MainData(var keyPath: String, var label: String, val i18n: Internationalization?) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Internationalization.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyPath)
        parcel.writeString(label)
        if (i18n == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            i18n.writeToParcel(parcel, flags)
        }
    }

    // Falls back to the default label when no translation matches the locale
    fun getLocalizationLabel(mainData: MainData, localeString: String): String {
        var localizedLabel: String = mainData.label
        mainData.i18n?.labels?.let {
            it.forEach { label ->
                if (label.locale == localeString) {
                    localizedLabel = label.text
                }
            }
        }
        return localizedLabel
    }

    companion object CREATOR : Parcelable.Creator<MainData> {
        override fun createFromParcel(parcel: Parcel) = MainData(parcel)
        override fun newArray(size: Int): Array<MainData?> = arrayOfNulls(size)
    }
}
