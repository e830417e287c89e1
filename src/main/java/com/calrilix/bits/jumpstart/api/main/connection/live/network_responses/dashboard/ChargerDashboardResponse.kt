/*
 * Dashboard data parsed by Gson and made parcelable: writeToParcel flattens the name, the group
 * list, the controller time and the settings flag, and the parcel constructor reads them back in
 * that same order. Groups are written as a count followed by each group's own parcel data, with no
 * null flag, so reading always yields a list, empty when the count is 0.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Pojo for the charger's `dashboard.json` file
 */
data class ChargerDashboardResponse(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("groups")
    val groups: List<DashboardGroupResponse>,
    @Expose
    @SerializedName("ControllerTime_custom")
    val controllerTime_custom: String,
    @Expose
    @SerializedName("settings_changed")
    val settings_changed: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ArrayList<DashboardGroupResponse>().apply {
            // Reads exactly as many groups as writeToParcel counted; a count of 3 consumes three
            // DashboardGroupResponse records before the controller time string.
            val size = parcel.readInt()
            for(i in 0 until size){
                add(DashboardGroupResponse.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(groups.size)
        for(group in groups){
            group.writeToParcel(parcel, flags)
        }
        parcel.writeString(controllerTime_custom)
        parcel.writeInt(if(settings_changed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargerDashboardResponse> {
        override fun createFromParcel(parcel: Parcel): ChargerDashboardResponse {
            return ChargerDashboardResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChargerDashboardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
