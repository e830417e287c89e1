/*
 * One step inside a tester group, with an id, an order number, a label with optional translations
 * and a list of TesterOptions, and it can be parcelled. writeToParcel writes the id, the order,
 * the label, a 0/1 flag followed by the translations, then the option count and each option.
 * createFromParcel reads them back in that same order.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import com.calrilix.bits.jumpstart.model.main.common.Internationalization

data class TesterFlow(
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "order")
    val order: Int,

    @ColumnInfo(name = "label")
    val label: String,

    @ColumnInfo(name = "i18n")
    var i18n: Internationalization?,

    @ColumnInfo(name = "testerOptions")
    val testerOptions: List<TesterOptions>

): Parcelable {

    /**
     * Returns the text of the last translation whose locale exactly matches localeString, or the
     * plain label if none matches. For example, fr:X and fr:Y with "fr" give Y.
     */
    fun getLocalizationLabel(testerFlow: TesterFlow, localeString: String): String? {
        var label = testerFlow.label

        testerFlow.i18n?.labels?.forEach { labels ->
            if (labels.locale == localeString) {
                label = labels.text
            }
        }
        return label
    }


    companion object CREATOR : Parcelable.Creator<TesterFlow> {
        override fun createFromParcel(parcel: Parcel): TesterFlow {
            val id = parcel.readString()
            val order = parcel.readInt()
            val label = parcel.readString()
            val i18n = if (parcel.readInt() == 0) null else Internationalization.createFromParcel(parcel)
            val testerOptions: List<TesterOptions>? =
                arrayListOf<TesterOptions>().apply {
                    // The count written before the options says how many records to read; each
                    // option consumes its own bytes, so every later read depends on this count.
                    val size: Int = parcel.readInt()
                    for (i in 0 until size) {
                        val options = TesterOptions.createFromParcel(parcel)
                        if (options != null) {
                            add(options)
                        }
                    }
                }

            return TesterFlow(
                id!!,
                order,
                label!!,
                i18n,
                testerOptions!!
            )
        }

        override fun newArray(size: Int): Array<TesterFlow?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(id)
        out.writeInt(order)
        out.writeString(label)
        if (i18n== null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Because i18n is a var, Kotlin cannot smart-cast it after the null check, so the
            // assertion is needed here.
            i18n!!.writeToParcel(out, flags)
        }

        out.writeInt(testerOptions.size)
        for (testerOptions in testerOptions) {
            testerOptions.writeToParcel(out, flags)
        }
    }
}
