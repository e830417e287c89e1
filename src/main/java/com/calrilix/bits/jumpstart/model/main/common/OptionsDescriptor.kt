/*
 * Describes one option field and moves it across Android parcels: writeToParcel emits the fields
 * in a fixed order, and CREATOR.createFromParcel reads them back in that same order to rebuild the
 * object. Every field except the three plain strings is preceded by an int flag, 0 for null and 1
 * for present. Nested ValueConfig and ValidationDescriptor objects go through their own parcel
 * methods, so their layout sits inline inside this one, and any change on either side must be
 * mirrored on the other.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

import com.calrilix.bits.jumpstart.model.enum_.DataType

data class OptionsDescriptor (
    var type: String?,
    var required: Int?,
    var dataType: DataType?,
    var values: List<ValueConfig>?,
    var validationDescriptor: ValidationDescriptor?,
    var controlType: String?,
    var showImage: String?
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<OptionsDescriptor> {

        override fun createFromParcel(parcel: Parcel): OptionsDescriptor {

            var type = parcel.readString()

            // The flag int is read first; a 0 means the value was null and no second int follows
            // it.
            var required: Int?
            required = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            var dataType: DataType?
            dataType = if (parcel.readInt() == 0) {
                null
            } else {
                // The enum travels as its name; valueOf throws IllegalArgumentException if the
                // name is not a DataType constant.
                DataType.valueOf(parcel.readString()!!)
            }

            var values: ArrayList<ValueConfig>?
            values = if (parcel.readInt() == 0) {
                null
            } else {
                // A present list is laid out as flag, count, then each element, so a list of 2
                // reads 1, then 2, then two ValueConfig records.
                val len = parcel.readInt()
                val list = ArrayList<ValueConfig>(len)
                for (i in 0 until len) {
                    list.add(ValueConfig.CREATOR.createFromParcel(parcel))
                }
                list
            }

            var validationDescriptor: ValidationDescriptor?
            validationDescriptor = if (parcel.readInt() == 0) {
                null
            } else {
                ValidationDescriptor.createFromParcel(parcel)
            }

            // These strings carry no flag because readString gives back the null that writeString
            // stored for a null value.
            var controlType = parcel.readString()
            var showImage = parcel.readString()

            return OptionsDescriptor(type, required, dataType, values, validationDescriptor, controlType, showImage)
        }

        override fun newArray(size: Int): Array<OptionsDescriptor?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(type)

        if(required == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(required!!)
        }

        if(dataType == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeString(dataType?.name)
        }

        if(values == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(values!!.size)
            values!!.forEach{ valueConfig ->
                valueConfig.writeToParcel(dest, flags)
            }
        }

        if(validationDescriptor == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            validationDescriptor!!.writeToParcel(dest, flags)
        }

        dest.writeString(controlType)
        dest.writeString(showImage)
    }
}
