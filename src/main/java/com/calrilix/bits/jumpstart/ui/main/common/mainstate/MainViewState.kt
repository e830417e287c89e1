/*
 * Holds the main screen's view state, which is an optional deeplink. The state is written to a
 * Parcel and read back by hand through writeToParcel and CREATOR.
 */
package com.calrilix.bits.jumpstart.ui.main.common.mainstate

import android.os.Parcel
import android.os.Parcelable

import com.calrilix.bits.jumpstart.model.main.common.Deeplink

import kotlinx.parcelize.Parcelize

data class MainViewState(
    var deeplink: Deeplink? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes a presence flag before the deeplink: 1 followed by the deeplink's own fields, or just
     * 0 when it is null. createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            deeplink?.let { safeDeeplink ->
                writeInt(1)
                safeDeeplink.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
    }

    @Parcelize
    data class DeeplinkFields(
        var deeplink: Deeplink?
    ) : Parcelable

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainViewState> {
            override fun createFromParcel(parcel: Parcel): MainViewState = parcel.run {
                MainViewState(
                    deeplink = if (readInt() == 0) null else Deeplink.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<MainViewState?> = arrayOfNulls(size)
        }
    }
}
