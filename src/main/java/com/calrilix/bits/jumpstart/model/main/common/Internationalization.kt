/*
 * Groups four optional lists of LanguageLabel and writes them into a Parcel in a fixed order:
 * groupLabels, labels, descriptions, placeholders. createFromParcel rebuilds them in that same
 * order. Each list is written as a presence flag, then its size and items, so null and empty lists
 * stay distinct after a round trip. Room stores the whole object as JSON through
 * InternationalizationConverters.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

class Internationalization(
    var groupLabels: List<LanguageLabel>?,
    var labels: List<LanguageLabel>?,
    var descriptions: List<LanguageLabel>?,
    var placeholders: List<LanguageLabel>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, two labels write 1, then 2, then each label in its own parcel format. An
        // empty list writes 1 and 0, and null writes only 0.
        if(groupLabels == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The size tells createFromParcel how many LanguageLabel records to read, since they
            // carry no end marker.
            parcel.writeInt(groupLabels!!.size)
            groupLabels!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if(labels == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(labels!!.size)
            labels!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if(descriptions == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(descriptions!!.size)
            descriptions!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if(placeholders == null){
            parcel.writeInt(0)
        }else{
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

    companion object CREATOR : Parcelable.Creator<Internationalization> {
        override fun createFromParcel(parcel: Parcel): Internationalization {
            // each list is preceded by a presence flag; 0 means the list was null
            return Internationalization(
                if (parcel.readInt() == 0) null else {
                    // Kotlin evaluates constructor arguments left to right, so these four blocks
                    // read the lists in the order writeToParcel wrote them.
                    val items_size = parcel.readInt()
                    // Capacity is preset to the written size. Each item is read by
                    // LanguageLabel.CREATOR, which must consume exactly what
                    // LanguageLabel.writeToParcel wrote.
                    ArrayList<LanguageLabel>(items_size).apply {
                        for(i in 0 until items_size){
                            add(LanguageLabel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val items_size = parcel.readInt()
                    ArrayList<LanguageLabel>(items_size).apply {
                        for(i in 0 until items_size){
                            add(LanguageLabel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val items_size = parcel.readInt()
                    ArrayList<LanguageLabel>(items_size).apply {
                        for(i in 0 until items_size){
                            add(LanguageLabel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val items_size = parcel.readInt()
                    ArrayList<LanguageLabel>(items_size).apply {
                        for(i in 0 until items_size){
                            add(LanguageLabel.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<Internationalization?> {
            return arrayOfNulls(size)
        }
    }
}
