/*
 * Describes one flow from the configuration payload: its order, label, reboot settings, optional
 * translations and its list of config options. It converts to the Flow model and is carried across
 * Android parcels. The option list is written as a count followed by each ConfigOptionsResponse in
 * turn, so the read and write sides must agree on both the field order and that count.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.model.main.config.Flow

class FlowResponse (
    @Expose
    @SerializedName("id")
    var id: String,

    @Expose
    @SerializedName("order")
    var order: Int,

    @Expose
    @SerializedName("label")
    var label: String,

    @Expose
    @SerializedName("reboot")
    var reboot: Boolean,

    @Expose
    @SerializedName("reboot_delay")
    val rebootDelay: Int?,

    @Expose
    @SerializedName("i18n")
    var i18n: InternationalizationResponse?,

    @Expose
    @SerializedName("config_options")
    var config_options: List<ConfigOptionsResponse>
): Parcelable {

    /**
     * Converts each option to its model while keeping list order, and passes the result to Flow as
     * a mutable list.
     */
    fun toFlows() : Flow {
        return Flow(id,order,label,reboot,rebootDelay,i18n?.toInternationalization(),config_options.map{it.toConfigOptions()}.toMutableList())
    }

    companion object CREATOR : Parcelable.Creator<FlowResponse> {
        override fun createFromParcel(parcel: Parcel): FlowResponse {
            val id = parcel.readString()!!
            val order = parcel.readInt()
            val label = parcel.readString()!!
            // The boolean travels as an int, 1 for true and 0 for false; any non-zero value reads
            // as true.
            val reboot = parcel.readInt() != 0
            // Presence flag then value, so null writes a single 0 while a delay of 30 writes 1
            // then 30.
            val rebootDelay = if (parcel.readInt() != 0) parcel.readInt() else null
            val i18n = if (parcel.readInt() != 0) InternationalizationResponse.createFromParcel(parcel) else null

            // The count prefix comes from writeToParcel; a count of 3 reads three options in turn,
            // and a count of 0 gives an empty list.
            val numConfigOptions = parcel.readInt()
            val configOptions = (0 until numConfigOptions).map {
                ConfigOptionsResponse.createFromParcel(parcel)
            }

            return FlowResponse(
                id = id,
                order = order,
                label = label,
                reboot = reboot,
                rebootDelay = rebootDelay,
                i18n = i18n,
                config_options = configOptions
            )
        }

        override fun newArray(size: Int): Array<FlowResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(order)
        parcel.writeString(label)
        parcel.writeInt(if (reboot) 1 else 0)

        if (rebootDelay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rebootDelay)
        }

        if (i18n == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            i18n!!.writeToParcel(parcel, flags)
        }

        // Writing the size first tells createFromParcel how many options to read, because the
        // options themselves carry no end marker.
        parcel.writeInt(config_options.size)
        config_options.forEach { configOption ->
            configOption.writeToParcel(parcel, flags)
        }
    }

}
