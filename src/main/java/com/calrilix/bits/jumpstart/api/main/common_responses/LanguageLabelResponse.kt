/*
 * Locale and text pair read from JSON that turns into a LanguageLabel and can travel in a Parcel.
 * writeToParcel and createFromParcel must keep the same order, locale then text.
 */
package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.common.LanguageLabel

class LanguageLabelResponse(
        @field:Expose
        @SerializedName("locale")
        var locale: String,
        @field:Expose
        @SerializedName("text")
        var text: String
) : Parcelable {

    fun toLanguageLabel(): LanguageLabel {
        return LanguageLabel(locale, text)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locale)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        // No file descriptors among the contents.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguageLabelResponse> {
        override fun createFromParcel(parcel: Parcel): LanguageLabelResponse {
            // Reads back in the written order, locale then text; !! throws NullPointerException if
            // either string comes back null.
            return LanguageLabelResponse(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LanguageLabelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
