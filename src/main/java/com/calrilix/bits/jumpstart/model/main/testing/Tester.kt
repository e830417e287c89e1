/*
 * Room entity for tester_table that pairs a TesterMeta with a TesterData and can be sent in an
 * Android Parcel. writeToParcel writes the meta part and then the data part, and CREATOR reads
 * them back in that same order.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity

@Entity(tableName = "tester_table")
data class Tester (

    @Embedded(prefix = "meta_")
    val testerMeta: TesterMeta,

    @Embedded(prefix = "data_")
    val testerData: TesterData
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Tester> {
        override fun createFromParcel(parcel: Parcel): Tester {
            return Tester(
                TesterMeta.createFromParcel(parcel),
                TesterData.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Tester?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        testerMeta.writeToParcel(out, flags)
        testerData.writeToParcel(out, flags)
    }
}
