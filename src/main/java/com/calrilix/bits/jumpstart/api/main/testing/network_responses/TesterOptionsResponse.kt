/*
 * Holds one tester option decoded from JSON by Gson, turns it into the model `TesterOptions`, and
 * lets it travel between Android components as a `Parcelable`. The three nullable nested responses
 * are each converted with a safe call, so a missing JSON object stays null in the model. When
 * parcelled, each of them is preceded by an int marker: 0 means absent, 1 means its body follows.
 * `createFromParcel` reads the fields in exactly the order `writeToParcel` writes them, so any
 * change to one must be made to the other.
 */
package com.calrilix.bits.jumpstart.api.main.testing.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.ConditionalResponse
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.api.main.common_responses.OptionsDescriptorResponse
import com.calrilix.bits.jumpstart.model.main.common.Conditional
import com.calrilix.bits.jumpstart.model.main.common.Internationalization
import com.calrilix.bits.jumpstart.model.main.common.OptionsDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions

data class TesterOptionsResponse(
    @Expose
    @SerializedName("id")
    var id: String,
    @Expose
    @SerializedName("initial")
    var initial: Int,
    @Expose
    @SerializedName("order")
    var order: Int,
    @Expose
    @SerializedName("conditional")
    var conditional: ConditionalResponse?,
    @Expose
    @SerializedName("option_key")
    var optionKey: String,
    @Expose
    @SerializedName("option_label")
    var optionLabel: String,
    @Expose
    @SerializedName("description")
    var description: String,
    @Expose
    @SerializedName("option_descriptor")
    var optionsDescriptor: OptionsDescriptorResponse?,
    @Expose
    @SerializedName("i18n")
    var i18n: InternationalizationResponse?
) : Parcelable {

    /// Conversion
    fun toTesterOptions(): TesterOptions {
        // Each local shadows the property of the same name, and a null nested response yields a
        // null model value instead of throwing.
        val conditional: Conditional? = conditional?.toConditional()
        val descriptor: OptionsDescriptor? = optionsDescriptor?.toOptionsDescriptor()
        val internationalization: Internationalization? = i18n?.toInternationalization()
        return TesterOptions(id, initial, order, conditional, optionKey, optionLabel,
            description, descriptor, internationalization)
    }

    /// Parcelable
    override fun describeContents() = 0

    /**
     * The write order is id, initial, order, conditional, the three strings, descriptor, then
     * i18n; the creator depends on this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(initial)
        parcel.writeInt(order)
        // Example: a null `conditional` writes only 0, and on reading the 0 makes the creator skip
        // `ConditionalResponse` entirely.
        if (conditional == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The `!!` is needed because a mutable `var` property cannot be smart-cast after the
            // null check.
            conditional!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(optionKey)
        parcel.writeString(optionLabel)
        parcel.writeString(description)
        if (optionsDescriptor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optionsDescriptor!!.writeToParcel(parcel, flags)
        }
        if (i18n == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            i18n!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TesterOptionsResponse> {
            override fun createFromParcel(parcel: Parcel): TesterOptionsResponse {
                // Named arguments still evaluate top to bottom, so the reads follow the write
                // order; each `!!` expects a non-null string, which the non-null properties
                // guarantee on the writing side.
                return TesterOptionsResponse(
                    id = parcel.readString()!!,
                    initial = parcel.readInt(),
                    order = parcel.readInt(),
                    conditional = if (parcel.readInt() == 0) null else ConditionalResponse.CREATOR.createFromParcel(parcel),
                    optionKey = parcel.readString()!!,
                    optionLabel = parcel.readString()!!,
                    description = parcel.readString()!!,
                    optionsDescriptor = if (parcel.readInt() == 0) null else OptionsDescriptorResponse.CREATOR.createFromParcel(parcel),
                    i18n = if (parcel.readInt() == 0) null else InternationalizationResponse.CREATOR.createFromParcel(parcel),
                )
            }

            // Gives the framework an empty array of the requested size for it to fill.
            override fun newArray(size: Int): Array<TesterOptionsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
