/*
 * Holds a validation rule set parsed by Gson: scheme, optional validator, data type, required
 * flag, allowed values and messages. It converts into the model ValidationDescriptor, with the
 * values and messages converted by their own methods. It also round-trips through a Parcel. Enums
 * are written as constant names, only validator carries a presence flag, the boolean is stored as
 * an int, and the values list is prefixed by its size. The top-level enumValueOrNull helper looks
 * up an enum constant by name without throwing.
 */
package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.enum_.Scheme
import com.calrilix.bits.jumpstart.model.enum_.ValidatorType
import com.calrilix.bits.jumpstart.model.main.common.Messages
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor

data class ValidationDescriptorResponse(@field:SerializedName("scheme") val scheme: Scheme,
                                        @field:SerializedName("validator") val validator: ValidatorType?,
                                        @field:SerializedName("dataType") val dataType: DataType,
                                        @field:SerializedName("required") val required: Boolean,
                                        @field:SerializedName("values") val values: List<ValueConfigResponse>,
                                        @field:SerializedName("messages") val messagesResponse: MessagesResponse) : Parcelable
{

    fun toValidationsDescriptor() : ValidationDescriptor {
        val values = this.values.map { it.toValueConfig() }
        val messages: Messages = this.messagesResponse.toMessages()
        return ValidationDescriptor(this.scheme, this.validator, this.dataType, this.required, values, messages)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheme.name)
        if (validator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Kotlin smart-casts validator to non-null here because it is a read-only property
            // checked just above.
            parcel.writeString(validator.name)
        }
        parcel.writeString(dataType.name)
        // Stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (required) 1 else 0)
        // No null flag precedes the list because values is declared non-null. An empty list is
        // written as size 0 and read back as an empty list.
        parcel.writeInt(values.size)
        for (value in values) {
            value.writeToParcel(parcel, flags)
        }
        messagesResponse.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ValidationDescriptorResponse> {
        override fun createFromParcel(parcel: Parcel): ValidationDescriptorResponse {
            // Scheme, validator and dataType are restored with valueOf, which throws
            // IllegalArgumentException when a name does not match a constant exactly.
            val scheme = Scheme.valueOf(parcel.readString() as String)
            val validator = if (parcel.readInt() == 0) null else ValidatorType.valueOf(parcel.readString() as String)
            val dataType = DataType.valueOf(parcel.readString() as String)
            val required = parcel.readInt() != 0
            val size = parcel.readInt()
            val values = ArrayList<ValueConfigResponse>()
            for (i in 0 until size) {
                values.add(ValueConfigResponse.createFromParcel(parcel))
            }
            val messagesResponse = MessagesResponse.createFromParcel(parcel)

            return ValidationDescriptorResponse(scheme, validator, dataType, required, values, messagesResponse)
        }

        override fun newArray(size: Int): Array<ValidationDescriptorResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Returns the constant of enum [T] whose name equals [name] exactly, or null if there is none.
 */
inline fun <reified T : Enum<*>> enumValueOrNull(name: String): T? {
    // enumConstants lists the constants in declaration order, so the first case-sensitive match is
    // returned. For example, a name that differs only in letter case yields null.
    return T::class.java.enumConstants.firstOrNull { v -> v.name == name }
}
