/*
 * Holds a validation success message with its translations, parcels the description and then the
 * inline Internationalization record, and chooses a label for a locale.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

data class ValidationSuccess (
    val description: String,
    val i18n: Internationalization)
    : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationSuccess> = object : Parcelable.Creator<ValidationSuccess> {
            override fun createFromParcel(parcel: Parcel): ValidationSuccess {
                return ValidationSuccess(parcel.readString()!!, Internationalization.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ValidationSuccess?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The result begins as description and is overwritten by the text of each entry whose
         * locale is exactly localeString, so a later match replaces an earlier one. For entries de
         * and en with localeString en, the en text is returned; with no match, the description is
         * returned; and with a null success, the result is null.
         */
        fun getLocalizationLabel(validationSuccess: ValidationSuccess?, localeString: String): String?{
            var label = validationSuccess?.description
            validationSuccess?.let { descriptor ->
                descriptor.i18n.descriptions
                    ?.forEach {  description ->
                        if(description.locale == localeString){
                            label = description.text
                        }
                    }
            }
            return label
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        i18n.writeToParcel(dest, flags)
    }

}
