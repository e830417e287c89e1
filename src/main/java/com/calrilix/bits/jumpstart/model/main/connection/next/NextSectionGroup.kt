/*
 * Holds a group's key and label, read from JSON through Gson and passed as a Parcelable.
 * NextSection calls writeToParcel here for each of its groups and reads each one back through
 * CREATOR. The two strings are stored with nothing to mark them, so they must be read in the order
 * they were written.
 */
package com.calrilix.bits.jumpstart.model.main.connection.next

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NextSectionGroup(@Expose
                       @SerializedName("key") val key: String,
                            @Expose
                       @SerializedName("label") val label: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextSectionGroup> =
            object : Parcelable.Creator<NextSectionGroup> {
                override fun createFromParcel(parcel: Parcel): NextSectionGroup {
                    val key = parcel.readString()
                    val label = parcel.readString()
                    // A null string in the parcel makes !! throw, which also aborts the
                    // NextSection read that contains this group.
                    return NextSectionGroup(key!!, label!!)
                }

                override fun newArray(size: Int): Array<NextSectionGroup?> {
                    return arrayOfNulls(size)
                }
            }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(label)
    }
}
