/*
 * Holds the connection screen's view state in three groups (connection status, dashboard and
 * reconnect status) and lets Android save and restore it through a Parcel. Each group writes its
 * fields and reads them back in a fixed order. The outer state writes the three groups back to
 * back, and its Parcel constructor reads them in that same sequence, so every writeToParcel must
 * stay aligned with its matching constructor. A nullable list or Boolean is preceded by a flag
 * int.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.state

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings

/**
 * The three group references are val, but each group exposes var properties, so the state can be
 * changed in place.
 */
class ConnectionViewState (
    val connectionStatusFields: ConnectionStatusFields = ConnectionStatusFields(),
    val dashboardFields: DashboardFields = DashboardFields(),
    val reconnectStatusFields: ReconnectStatusFields = ReconnectStatusFields()
) : Parcelable {
    /**
     * The "Connected" default applies only to direct construction; a parcel restores whatever
     * string was written, including null.
     */
    data class ConnectionStatusFields(
        var connectionSettings: List<ConnectionSettings>? = null,
        var connectionStatusValue: String? = "Connected"
    ) : Parcelable{
        // A leading 0 marks a null list, otherwise 1 is followed by the size and the items
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else List(parcel.readInt()) { ConnectionSettings.CREATOR.createFromParcel(parcel) },
            parcel.readString()
        ) {
        }

        /**
         * For example, two settings write 1, 2, item, item, then the string, while a null list
         * writes 0, then the string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val settings = connectionSettings
            if (settings == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(settings.size)
                for (item in settings) {
                    // Items carry no flag of their own, so ConnectionSettings must read exactly
                    // what it writes, or every later field shifts.
                    item.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(connectionStatusValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ConnectionStatusFields> {
            override fun createFromParcel(parcel: Parcel): ConnectionStatusFields {
                return ConnectionStatusFields(parcel)
            }

            override fun newArray(size: Int): Array<ConnectionStatusFields?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shares ConnectionStatusFields' byte layout exactly, so a parcel written by one class reads
     * back correctly as the other.
     */
    data class DashboardFields(
        var dashboardSettings: List<ConnectionSettings>? = null,
        var connectionStatusValue: String? = "Connected"
    ) : Parcelable {
        /**
         * The flag is read before the count, matching the order that writeToParcel below uses.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else List(parcel.readInt()) { ConnectionSettings.CREATOR.createFromParcel(parcel) },
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val settings = dashboardSettings
            if (settings == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(settings.size)
                for (item in settings) {
                    item.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(connectionStatusValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DashboardFields> {
            override fun createFromParcel(parcel: Parcel): DashboardFields {
                return DashboardFields(parcel)
            }

            override fun newArray(size: Int): Array<DashboardFields?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The field has three states (null, true and false), which is why up to two ints are written.
     */
    data class ReconnectStatusFields(
        var wifiStatus: Boolean? = null
    ) : Parcelable {
        // A leading 0 marks null, otherwise 1 is followed by the value
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val status = wifiStatus
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // On reading, any nonzero int becomes true, so only 0 restores false.
                parcel.writeInt(if (status) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReconnectStatusFields> {
            override fun createFromParcel(parcel: Parcel): ReconnectStatusFields {
                return ReconnectStatusFields(parcel)
            }

            override fun newArray(size: Int): Array<ReconnectStatusFields?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The groups are read in the order writeToParcel writes them; swapping either side would hand
     * one group's ints to another.
     */
    constructor(parcel: Parcel) : this(
        ConnectionStatusFields.CREATOR.createFromParcel(parcel),
        DashboardFields.CREATOR.createFromParcel(parcel),
        ReconnectStatusFields.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        connectionStatusFields.writeToParcel(parcel, flags)
        dashboardFields.writeToParcel(parcel, flags)
        reconnectStatusFields.writeToParcel(parcel, flags)
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable requires a creator under that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ConnectionViewState> {
        override fun createFromParcel(parcel: Parcel): ConnectionViewState {
            return ConnectionViewState(parcel)
        }

        override fun newArray(size: Int): Array<ConnectionViewState?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * The value is this state class's fully qualified name.
 */
const val CONNECTION_VIEW_STATE_BUNDLE_KEY =
    "com.calrilix.bits.jumpstart.ui.main.connection.state.ConnectionViewState"
