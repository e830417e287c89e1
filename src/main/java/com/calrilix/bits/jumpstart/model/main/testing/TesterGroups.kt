/*
 * A labelled, ordered group of TesterFlow steps with translations, as held in TesterData, and it
 * can be parcelled. Its parcel layout is the order, the label, the translations, the flow count
 * and then each flow, and createFromParcel reads them back in that same order.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import com.calrilix.bits.jumpstart.model.main.common.Internationalization

data class TesterGroups(

    @ColumnInfo(name = "order")
    val order: Int,

    @ColumnInfo(name = "groupLabel")
    val groupLabel: String,

    @ColumnInfo(name = "I18n")
    val i18n: Internationalization,

    @ColumnInfo(name = "Flow")
    val flow: List<TesterFlow>

): Parcelable {

    /**
     * Starts from groupLabel and replaces it with the text of each translation whose locale equals
     * localeString. The last match wins, and if nothing matches, groupLabel is kept.
     */
    fun getLocalizationLabel(testerGroups: TesterGroups, localeString: String): String? {
        var label = testerGroups.groupLabel.toString()

        testerGroups.i18n.labels?.forEach { labels ->
            if (labels.locale == localeString) {
                label = labels.text
            }
        }
        return label
    }


    companion object CREATOR : Parcelable.Creator<TesterGroups> {
        override fun createFromParcel(parcel: Parcel): TesterGroups {
            val order = parcel.readInt()
            val groupLabel = parcel.readString()
            // No presence flag comes before the translations here. This matches writeToParcel,
            // which always writes them because the field is non-null.
            val i18n = Internationalization.createFromParcel(parcel)
            val testerFlows: List<TesterFlow>? =
                arrayListOf<TesterFlow>().apply {
                    val size: Int = parcel.readInt()
                    for (i in 0 until size) {
                        val testerFlow = TesterFlow.createFromParcel(parcel)
                        if (testerFlow != null) {
                            add(testerFlow)
                        }
                    }
                }

            return TesterGroups(
                order,
                groupLabel!!,
                i18n,
                testerFlows!!
            )
        }

        override fun newArray(size: Int): Array<TesterGroups?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(order)
        out.writeString(groupLabel)
        i18n.writeToParcel(out, flags)
        // The flow count tells createFromParcel how many TesterFlow records to read from the
        // parcel.
        out.writeInt(flow.size)
        for (testerFlow in flow) {
            testerFlow.writeToParcel(out, flags)
        }
    }

}
