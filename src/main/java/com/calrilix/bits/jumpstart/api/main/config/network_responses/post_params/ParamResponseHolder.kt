/*
 * Holds the reply to a parameter post, parsed by Gson from the status, params, reboot_required and
 * rebooting JSON keys, and lets it travel through an Android Parcel. Each nullable field is
 * written as a presence int, 0 for null and 1 for set, followed by its value only when set. The
 * secondary constructor must read these in exactly the order writeToParcel writes them.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ParamResponseHolder(
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("params")
    val params: List<Params>?,
    @Expose
    @SerializedName("reboot_required")
    val reboot_required: Boolean?,
    @Expose
    @SerializedName("rebooting")
    val rebooting: Boolean?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() == 0) null else ArrayList<Params>().apply {
            val size = parcel.readInt()
            for(i in 0 until size) {
                add(Params.CREATOR.createFromParcel(parcel))
            }
        },
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt() !=0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(status)
            if(params == null) {
                writeInt(0)
            }else {
                writeInt(1)
                writeInt(params.size)
                for(param in params){
                    param.writeToParcel(parcel, flags)
                }
            }
            if(reboot_required == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if(reboot_required == false) 0 else 1)
            }
            if(rebooting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if(rebooting == false) 0 else 1)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParamResponseHolder> {
        override fun createFromParcel(parcel: Parcel): ParamResponseHolder {
            return ParamResponseHolder(parcel)
        }

        override fun newArray(size: Int): Array<ParamResponseHolder?> {
            return arrayOfNulls(size)
        }
    }
}
