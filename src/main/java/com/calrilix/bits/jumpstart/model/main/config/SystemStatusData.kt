/*
 * Holds a key path, a default label and optional translations for one system status entry. It
 * converts them to and from a Parcel and resolves a label for a locale string. Reading mirrors
 * writing field by field, so the two methods must change together.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.common.Internationalization

data class SystemStatusData(var keyPath: String, var label: String, val i18n: Internationalization?) :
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
    fun getLocalizationLabel(systemStatusData: SystemStatusData, localeString: String): String {
        var localizedLabel: String = systemStatusData.label
        systemStatusData.i18n?.labels?.let {
            it.forEach { label ->
                if (label.locale == localeString) {
                    localizedLabel = label.text
                }
            }
        }
        return localizedLabel
    }

    companion object CREATOR : Parcelable.Creator<SystemStatusData> {
        override fun createFromParcel(parcel: Parcel) = SystemStatusData(parcel)
        override fun newArray(size: Int): Array<SystemStatusData?> = arrayOfNulls(size)
    }
}
