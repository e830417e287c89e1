/*
 * Holds one configuration option as Gson reads it from a network response, converts it to the
 * ConfigOptions model, and carries it across Android parcels. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: id, initial, order,
 * conditional, option key, label, descriptor, description, i18n. Nullable ints and nested response
 * objects are each preceded by an int presence flag, while nullable strings are written directly.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.ConditionalResponse
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.api.main.common_responses.OptionsDescriptorResponse
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions

data class ConfigOptionsResponse (
    @Expose
    @SerializedName("id")
    var id: String,

    @Expose
    @SerializedName("initial")
    var initial: Int?,

    @Expose
    @SerializedName("order")
    var order: Int?,

    @Expose
    @SerializedName("conditional")
    var conditional: ConditionalResponse?,

    @Expose
    @SerializedName("option_key")
    var optionKey : String,

    @Expose
    @SerializedName("option_label")
    var optionLabel: String?,

    @Expose
    @SerializedName("option_descriptor")
    var optionsDescriptor: OptionsDescriptorResponse?,

    @Expose
    @SerializedName("description")
    var description: String?,

    @Expose
    @SerializedName("i18n")
    var i18n: InternationalizationResponse?

): Parcelable {

    /**
     * Copies the scalar fields as they are and converts each nested response through its own
     * converter, so a null conditional, descriptor or i18n stays null in the model.
     */
    fun toConfigOptions(): ConfigOptions {
        return ConfigOptions(id,initial, order, conditional?.toConditional(),optionKey, optionLabel, optionsDescriptor?.toOptionsDescriptor(),description,i18n?.toInternationalization())
    }

    companion object CREATOR : Parcelable.Creator<ConfigOptionsResponse> {
        /**
         * Reads in exactly the order writeToParcel writes; reordering either side shifts every
         * later field and corrupts the rest of the parcel, including any FlowResponse that reads
         * further options after this one.
         */
        override fun createFromParcel(parcel: Parcel): ConfigOptionsResponse {
            // Throws if the parcel holds a null string here, since id and option key are non-null
            // properties.
            val id = parcel.readString()!!
            // A 0 flag means null and no value follows; any other flag means the next int is the
            // value, so flags 1 then 5 yield initial = 5.
            val initial = if(parcel.readInt() != 0 ) parcel.readInt() else null
            val order = if(parcel.readInt() != 0) parcel.readInt() else null
            // Nested objects are read inline from the same parcel by their own creators, which is
            // why the presence flag has to come first.
            val conditional = if(parcel.readInt() != 0) ConditionalResponse.createFromParcel(parcel) else null
            val option_key = parcel.readString()!!
            val option_label = parcel.readString()
            val option_descriptor = if(parcel.readInt() != 0) OptionsDescriptorResponse.createFromParcel(parcel) else null
            val description = parcel.readString()
            val i18n = if(parcel.readInt() != 0) InternationalizationResponse.createFromParcel(parcel) else null

            return ConfigOptionsResponse(
                id = id,
                initial = initial,
                order = order,
                conditional = conditional,
                optionKey = option_key,
                optionLabel = option_label,
                optionsDescriptor = option_descriptor,
                description = description,
                i18n = i18n
            )
        }

        override fun newArray(size: Int): Array<ConfigOptionsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Writes 0 for null, or 1 followed by the value, matching the flag checks in
        // createFromParcel.
        if (initial == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(initial!!)
        }
        if (order == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(order!!)
        }
        if (conditional == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            conditional!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(optionKey)
        // Nullable strings need no flag because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(optionLabel)
        if (optionsDescriptor == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            optionsDescriptor!!.writeToParcel(parcel, flags)

        }
        parcel.writeString(description)
        if (i18n == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            i18n!!.writeToParcel(parcel, flags)
        }
    }

}
