/*
 * Holds a validation failure message together with its translations, parcels the description
 * followed by the inline Internationalization record, and picks a label for a given locale.
 */
package com.calrilix.bits.jumpstart.model.main.common

import android.os.Parcel
import android.os.Parcelable

data class ValidationFailure (
    val description: String,
    val i18n: Internationalization)
    : Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationFailure> = object : Parcelable.Creator<ValidationFailure> {
            override fun createFromParcel(parcel: Parcel): ValidationFailure {
                return ValidationFailure(parcel.readString()!!, Internationalization.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ValidationFailure?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Starts from description and replaces it with the text of every entry whose locale equals
         * localeString exactly, so the last match wins. With entries en and fr and localeString
         * fr, the fr text is returned; with no match, the description is returned; and with a null
         * failure, the result is null.
         */
        fun getLocalizationLabel(validationFailure: ValidationFailure?, localeString: String): String?{
            var label = validationFailure?.description
            validationFailure?.let { descriptor ->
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
