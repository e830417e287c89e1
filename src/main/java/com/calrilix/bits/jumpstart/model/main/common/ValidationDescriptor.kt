/*
 * Carries validation settings and parcels them in the fixed order scheme, validator, dataType,
 * required, values, messages, and createFromParcel must read them in exactly that order. Only
 * validator is nullable, so only it gets a 0 or 1 presence flag; the other fields are written
 * unconditionally. Nested ValueConfig and Messages records are laid inline through their own
 * parcel methods, and enums travel by name, where valueOf throws IllegalArgumentException on an
 * unknown name.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.enum_.Scheme
import com.calrilix.bits.jumpstart.model.enum_.ValidatorType

data class ValidationDescriptor (
    val scheme: Scheme,
    val validator: ValidatorType?,
    val dataType: DataType,
    val required: Boolean,
    val values: List<ValueConfig>,
    val messages: Messages
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<ValidationDescriptor> {
        override fun createFromParcel(parcel: Parcel): ValidationDescriptor {
            val scheme = Scheme.valueOf(parcel.readString()!!)

            var validator: ValidatorType?
            validator = if (parcel.readInt() == 0) {
                null
            } else {
                ValidatorType.valueOf(parcel.readString()!!)
            }

            val dataType = DataType.valueOf(parcel.readString()!!)

            // The boolean is stored as an int; writeToParcel writes 1 for true and 0 for false,
            // and any nonzero value reads back as true.
            var required = parcel.readInt() != 0

            // The count comes first, so an empty list is just a 0 with no elements after it.
            val len = parcel.readInt()
            val items = ArrayList<ValueConfig>(len)
            for (i in 0 until len) {
                items.add(ValueConfig.CREATOR.createFromParcel(parcel))
            }

            val messages = Messages.createFromParcel(parcel)
            return ValidationDescriptor(scheme, validator, dataType, required, items, messages)
        }

        override fun newArray(size: Int): Array<ValidationDescriptor?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scheme.name)

        if(validator != null) {
            dest.writeInt(1)
            dest.writeString(validator.name)
        }else{
            dest.writeInt(0)
        }

        dest.writeString(dataType.name)
        dest.writeInt(if (required) 1 else 0)

        dest.writeInt(values.size)
        values.forEach{ valueConfig ->
            valueConfig.writeToParcel(dest, flags)
        }

        messages.writeToParcel(dest, flags)
    }
}
