/*
 * Carries an option's display and validation settings as parsed by Gson from JSON, and lets them
 * pass between Android components as a Parcelable. toOptionsDescriptor converts it into the model
 * OptionsDescriptor and hands the nested values and validation block to their own converters.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each nullable non-string field
 * is preceded by an int flag, 0 for null and 1 for present. Enums travel as their constant names,
 * and nested responses write themselves inline in the same parcel.
 */
package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.OptionsDescriptor
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

data class OptionsDescriptorResponse(@field:Expose @field:SerializedName("type") var type: String?,
                                     @field:Expose @field:SerializedName("required") var required: Int?,
                                     @field:Expose @field:SerializedName("dataType") var dataType: DataType?,
                                     @field:Expose @field:SerializedName("values") var values: List<ValueConfigResponse>?,
                                     @field:Expose @field:SerializedName("validation_descriptor") var validationDescriptorResponse: ValidationDescriptorResponse?,
                                     @field:Expose @field:SerializedName("controlType") var controlType: String?,
                                     @field:Expose @field:SerializedName("showImage") var showImage: String?) : Parcelable
{

    // A null values list or a null validation block stays null in the result rather than becoming
    // empty. Each element of values is converted one to one, keeping its order.
    fun toOptionsDescriptor() : OptionsDescriptor {
        val values = this.values?.map { it.toValueConfig() }
        val validationDescriptor = validationDescriptorResponse?.toValidationsDescriptor()
        return OptionsDescriptor(this.type, this.required, this.dataType, values, validationDescriptor,
            this.controlType, this.showImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes, in order: type; a flag then required; a flag then the dataType name; a flag, a count
    // and each value; a flag then the validation descriptor; controlType; showImage. For example,
    // required = 3 writes the ints 1 then 3, while a null required writes only 0. Plain strings
    // need no flag because writeString accepts null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (required == null) {
            parcel.writeInt(0)
            } else {
            parcel.writeInt(1)
            parcel.writeInt(required!!)
        }
        if (dataType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(dataType!!.name)
        }
        if (values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many nested
            // ValueConfigResponse records to consume.
            parcel.writeInt(values!!.size)
            for (value in values!!) {
                value.writeToParcel(parcel, flags)
            }
        }
        if (validationDescriptorResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            validationDescriptorResponse!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(controlType)
        parcel.writeString(showImage)
    }

    companion object CREATOR : Parcelable.Creator<OptionsDescriptorResponse> {
        override fun createFromParcel(parcel: Parcel): OptionsDescriptorResponse {
            val type = parcel.readString()
            // The condition's readInt consumes the flag before the branch runs, so the second
            // readInt picks up the value written after the 1.
            val required = if (parcel.readInt() == 0) null else parcel.readInt()
            // The name must match a DataType constant exactly, or valueOf throws
            // IllegalArgumentException. The cast also throws if the string read back is null.
            val dataType = if (parcel.readInt() == 0) null else DataType.valueOf(parcel.readString() as String)
            // A list that is present but empty arrives as flag 1 and count 0, and it is restored
            // as an empty list, not null.
            val values = if (parcel.readInt() == 0) null else ArrayList<ValueConfigResponse>().apply {
                repeat(parcel.readInt()) {
                    add(ValueConfigResponse.createFromParcel(parcel))
                }
            }
            val validationDescriptor = if (parcel.readInt() == 0) null else ValidationDescriptorResponse.createFromParcel(parcel)
            val controlType = parcel.readString()
            val showImage = parcel.readString()

            return OptionsDescriptorResponse(type, required, dataType, values, validationDescriptor, controlType, showImage)
        }

        override fun newArray(size: Int): Array<OptionsDescriptorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
