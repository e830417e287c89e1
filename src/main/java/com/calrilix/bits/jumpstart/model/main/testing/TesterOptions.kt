/*
 * A parcelable option definition with an id, an initial value, an order, key, label and
 * description texts, and three optional nested objects. Each optional object is written as a
 * marker int, 1 followed by the object's own fields or a lone 0, and createFromParcel checks the
 * marker before it calls the nested CREATOR. Two helpers return the label or description for a
 * locale string and fall back to the default text.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.model.main.common.Conditional
import com.calrilix.bits.jumpstart.model.main.common.Internationalization
import com.calrilix.bits.jumpstart.model.main.common.OptionsDescriptor

class TesterOptions(
    val id: String,
    val initial: Int,
    val order: Int,
    val conditional: Conditional?,
    val optionKey: String,
    val optionLabel: String,
    val description: String,
    val optionsDescriptor: OptionsDescriptor?,
    val i18n: Internationalization?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(initial)
        out.writeInt(order)
        // When conditional is null, only 0 is written; the reader then sees 0, takeIf yields null,
        // and Conditional.CREATOR is never called, so the next read lands on optionKey.
        conditional?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(optionKey)
        out.writeString(optionLabel)
        out.writeString(description)
        // Same marker scheme as conditional: 1 plus the object's fields, or just 0.
        optionsDescriptor?.let { out.writeInt(1);it.writeToParcel(out, flags) } ?: out.writeInt(0)
        i18n?.let { out.writeInt(1);it.writeToParcel(out, flags) } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Label of the given options in the given locale; the last matching entry wins, else the default label.
    fun getLocalizationLabel(testerOptions: TesterOptions, localeString: String): String? {
        // Starts from the default label, so it is returned unchanged when i18n or its labels are
        // null or no entry matches; the match is an exact string comparison, so "en" does not
        // match "en-US".
        var localeLabel: String? = testerOptions.optionLabel
        testerOptions.i18n?.labels?.forEach {
            if (it.locale == localeString) {
                localeLabel = it.text
            }
        }
        return localeLabel
    }

    // Description of the given options in the given locale; the last matching entry wins, else the default one.
    fun getLocalizationDescription(testerOptions: TesterOptions, localeString: String): String? {
        // Starts from the default description; a null i18n or no exactly equal locale leaves it as
        // the result.
        var localeDescription: String? = testerOptions.description
        testerOptions.i18n?.descriptions?.forEach {
            if (it.locale == localeString) {
                localeDescription = it.text
            }
        }
        return localeDescription
    }

    companion object CREATOR : Parcelable.Creator<TesterOptions> {
        override fun createFromParcel(parcel: Parcel): TesterOptions {
            // The reads follow writeToParcel's order, and each optional object is read only after
            // its marker int has been taken off the parcel.
            return TesterOptions(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { Conditional.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { OptionsDescriptor.CREATOR.createFromParcel(parcel)},
                parcel.readInt().takeIf { it != 0 }?.let { Internationalization.CREATOR.createFromParcel(parcel)}
            )
        }

        override fun newArray(size: Int): Array<TesterOptions?> {
            return arrayOfNulls(size)
        }
    }

}
