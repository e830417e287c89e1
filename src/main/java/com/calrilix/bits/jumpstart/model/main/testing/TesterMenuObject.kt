/*
 * Bundles a TesterData with its menu flows into one parcelable. writeToParcel writes the
 * TesterData fields first, then the flow count, then each flow's own fields. createFromParcel
 * reads them back in that order and uses the count to know how many flow records follow.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import android.os.Parcel
import android.os.Parcelable

data class TesterMenuObject(
    val testerData: TesterData,
    val listTesterFlow: List<TesterMenuFlow>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The tester data is written inline with no presence marker, so the reader expects its
        // fields right at the start.
        testerData.writeToParcel(out, flags)
        out.writeInt(listTesterFlow.size)
        listTesterFlow.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TesterMenuObject> {
        override fun createFromParcel(parcel: Parcel): TesterMenuObject {
            val testerData = TesterData.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // The list is sized from the stored count; a count of 0 gives an empty list, and the
            // loop reads exactly that many flow records.
            val listTesterFlow = ArrayList<TesterMenuFlow>(size).apply {
                repeat(size) { add(TesterMenuFlow.CREATOR.createFromParcel(parcel)) }
            }
            return TesterMenuObject(testerData, listTesterFlow)
        }

        override fun newArray(size: Int): Array<TesterMenuObject?> {
            return arrayOfNulls(size)
        }
    }
}
