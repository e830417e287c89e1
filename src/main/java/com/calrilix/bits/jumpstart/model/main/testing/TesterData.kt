/*
 * Holds a tester's label, description, optional translations and its list of TesterGroups, and can
 * look up translated text for a locale. The parcel layout is label, description, a presence flag
 * before the translations, and a count before the groups. createFromParcel must read in exactly
 * that order, because each group, and each flow inside it, reads its own part of the same stream.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import com.calrilix.bits.jumpstart.model.main.common.Internationalization

data class TesterData(
    @ColumnInfo(name = "label")
    val label: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "i18n")
    val i18n: Internationalization?,
    @ColumnInfo(name = "testerGroups")
    val testerGroups: List<TesterGroups>

): Parcelable {

    /**
     * Starts from the plain label and replaces it with the text of each translation whose locale
     * equals localeString exactly. The loop does not stop at a match, so en:A then en:B gives B.
     * With no match or no translations, the plain label is returned, and a null testerData gives
     * null.
     */
    fun getLocalizationLabel(testerData: TesterData?, localeString: String): String? {
        var label = testerData?.label

        testerData?.i18n?.labels?.forEach { labels ->
            if (labels.locale == localeString) {
                label = labels.text
            }
        }
        return label
    }

    /**
     * Works the same way as the label lookup, but on the description translations.
     */
    fun getLocalizationDescription(testerData: TesterData?, localeString: String): String? {
        var description = testerData?.description

        testerData?.i18n?.descriptions?.forEach { descriptions ->
            if (descriptions.locale == localeString) {
                description = descriptions.text
            }
        }
        return description
    }


    companion object CREATOR : Parcelable.Creator<TesterData> {
        override fun createFromParcel(parcel: Parcel): TesterData {
            val label = parcel.readString()
            val description = parcel.readString()
            // A 0 flag means no translations were written; any other value means an
            // Internationalization follows in the parcel.
            val i18n = if (parcel.readInt() == 0) null else Internationalization.createFromParcel(parcel)
            val testerGroups: List<TesterGroups>? =
                arrayListOf<TesterGroups>().apply {
                    val size: Int = parcel.readInt()
                    for (i in 0 until size) {
                        val testerGroup = TesterGroups.createFromParcel(parcel)
                        if (testerGroup != null) {
                            add(testerGroup)
                        }
                    }
                }

            return TesterData(
                label!!,
                description!!,
                i18n,
                testerGroups!!

            )
        }

        override fun newArray(size: Int): Array<TesterData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(label)
        out.writeString(description)
        if (i18n== null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            i18n.writeToParcel(out, flags)
        }

        out.writeInt(testerGroups.size)
        for (testerGroup in testerGroups) {
            testerGroup.writeToParcel(out, flags)
        }
    }
}
