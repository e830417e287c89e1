/*
 * Holds one connection setting as a key and value pair, plus a label and value for display. It
 * passes between Android components as a Parcelable and converts to a ConnectionSettingsEntity for
 * storage.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity

data class ConnectionSettings(
    var keyFirebase: String?,
    var valueFirebase: String?,
    var labelUi: String?,
    var valueUi: String?
) : Parcelable {

    /**
     * The four fields go in the same order, and the isHomeSetting flag, which this class does not
     * hold, is added last.
     */
    fun toConnectionSettingsEntity(isHomeSetting: Boolean): ConnectionSettingsEntity {
        return ConnectionSettingsEntity(
            keyFirebase,
            valueFirebase,
            labelUi,
            valueUi,
            isHomeSetting
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the fields in the order createFromParcel reads them, so changing one side alone
        // shifts every later field.
        parcel.writeString(keyFirebase)
        parcel.writeString(valueFirebase)
        parcel.writeString(labelUi)
        parcel.writeString(valueUi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectionSettings> {
        override fun createFromParcel(parcel: Parcel): ConnectionSettings {
            return ConnectionSettings(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConnectionSettings?> {
            return arrayOfNulls(size)
        }
    }

}
