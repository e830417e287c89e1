/*
 * Maps a section's key, label and groups from JSON through Gson, and passes the section between
 * Android components as a Parcelable. writeToParcel writes the key, the label, the group count and
 * then each group in turn. The CREATOR reads these values back in exactly that order, so a change
 * on either side must be made on both.
 */
package com.calrilix.bits.jumpstart.model.main.connection.next

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NextSection(@Expose
                  @SerializedName("key") val key: String,
                       @Expose
                  @SerializedName("label") val label: String,
                       @Expose
                  @SerializedName("groups") val nextSectionGroups: List<NextSectionGroup>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextSection> =
            object : Parcelable.Creator<NextSection> {
                override fun createFromParcel(parcel: Parcel): NextSection {
                    val key = parcel.readString()
                    val label = parcel.readString()

                    // The count says how many group records follow in the parcel; with 2, two
                    // NextSectionGroup entries are read one after another.
                    val size = parcel.readInt()
                    val nextSectionGroups = ArrayList<NextSectionGroup>(size)
                    var i = 0
                    while (i != size) {
                        nextSectionGroups.add(NextSectionGroup.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    // If either string was read back as null, !! throws a NullPointerException.
                    return NextSection(key!!, label!!, nextSectionGroups)
                }
                override fun newArray(size: Int): Array<NextSection?> {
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
        dest.writeInt(nextSectionGroups.size)
        for (nextSectionGroup in nextSectionGroups) {
            // Each group writes its own fields into the same parcel, so the reader rebuilds each
            // one directly through NextSectionGroup.CREATOR.
            nextSectionGroup.writeToParcel(dest, flags)
        }
    }
}
