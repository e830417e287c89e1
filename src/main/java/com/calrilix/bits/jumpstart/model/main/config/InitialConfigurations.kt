/*
 * Describes one configuration step and converts it to and from a Parcel. The step holds an id, an
 * order, a label, reboot settings and a list of options. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them. Adding or reordering a field therefore needs the
 * same change in both methods.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable

class InitialConfigurations(
    val id: String,
    val order: Int,
    val label: String,
    val reboot: Boolean,
    val rebootDelay: Int?,
    val config_options: List<ConfigOptions>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        mutableListOf<ConfigOptions>().apply {
            repeat(parcel.readInt()) { add(ConfigOptions.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(order)
        parcel.writeString(label)
        parcel.writeInt(if (reboot) 1 else 0)
        // Presence flag followed by the value when rebootDelay is set
        if (rebootDelay == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(rebootDelay)
        }
        parcel.writeInt(config_options.size)
        config_options.forEach { it.writeToParcel(parcel, flags) }
    }


    companion object CREATOR : Parcelable.Creator<InitialConfigurations> {
        override fun createFromParcel(parcel: Parcel): InitialConfigurations {
            return InitialConfigurations(parcel)
        }

        override fun newArray(size: Int): Array<InitialConfigurations?> {
            return arrayOfNulls(size)
        }
    }
}
