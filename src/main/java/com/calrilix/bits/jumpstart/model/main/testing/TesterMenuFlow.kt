/*
 * A parcelable menu entry that carries a group order, a flow id, a default and a translated label,
 * and a header flag. writeToParcel and createFromParcel must handle the fields in the same order,
 * because the parcel holds values without names.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import android.os.Parcel
import android.os.Parcelable

data class TesterMenuFlow(
    val groupOrder: Int,
    val testerFlowId: Long,
    val label: String,
    val translatedLabel: String,
    val isHeader: Boolean,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(groupOrder)
        out.writeLong(testerFlowId)
        out.writeString(label)
        out.writeString(translatedLabel)
        // The header flag is stored as an int, 1 for true and 0 for false, and createFromParcel
        // turns any non-zero value back into true.
        out.writeInt(if (isHeader) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TesterMenuFlow> {

        override fun createFromParcel(parcel: Parcel): TesterMenuFlow {
            // Reads int, long, string, string, int in the same order writeToParcel writes them;
            // moving any read shifts every field after it.
            return TesterMenuFlow(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TesterMenuFlow?> {
            return arrayOfNulls(size)
        }
    }
}
