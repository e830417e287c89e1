/*
 * Describes a flow: an ordered, labeled step that carries reboot settings and its list of
 * ConfigOptions, with a locale lookup for the label and Parcel support. writeToParcel and the
 * Parcel constructor must keep the same field order. Nullable numbers and i18n use a 0/1 presence
 * flag, and the option list is written as its size followed by each option's own parcel form.
 */
package com.calrilix.bits.jumpstart.model.main.config

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.common.Internationalization

data class Flow(
           val id: String,
           val order: Int,
           val label: String,
           val reboot: Boolean,
           val rebootDelay: Int?,
           var i18n: Internationalization?,
           val config_options: MutableList<ConfigOptions>
) : Parcelable  {

    /**
     * Uses the passed flows argument rather than the receiver. The last i18n label whose locale
     * equals localeString replaces label; otherwise label is returned as is.
     */
    fun getLocalizationLabel(
        flows: Flow, localeString: String): String? {
        var label: String? = flows.label
        val i18n = flows.i18n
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

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()!=0,
        parcel.readInt().let { if(it==0)null else parcel.readInt() },
        parcel.readInt().let { if(it==0)null else Internationalization.CREATOR.createFromParcel(parcel) },
        mutableListOf<ConfigOptions>().apply {
            // The count written by writeToParcel says how many ConfigOptions follow; for example,
            // 2 reads two options in sequence, each consuming its own flagged fields.
            val size = parcel.readInt()
            for(i in 0 until size) {
                add(ConfigOptions.CREATOR.createFromParcel(parcel))
            }
        }
    )



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(order)
        parcel.writeString(label)
        // The Boolean is stored as 1 or 0, and the constructor turns it back with readInt() != 0.
        parcel.writeInt(if (reboot) 1 else 0)
        if (rebootDelay==null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(rebootDelay!!) }
        if (i18n==null) parcel.writeInt(0) else {parcel.writeInt(1); i18n!!.writeToParcel(parcel, flags) }
        // The size must come before the elements, since the reader needs it to know where the list
        // ends.
        parcel.writeInt(config_options.size)
        config_options.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Flow> {
        override fun createFromParcel(parcel: Parcel): Flow {
            return Flow(parcel)
        }

        override fun newArray(size: Int): Array<Flow?> {
            return arrayOfNulls(size)
        }
    }


}
