/*
 * Describes one setting field: its current and default values, type, options, validation rules,
 * parent links and display text, filled by Gson from the matching JSON keys. writeToParcel and the
 * Parcel constructor share one fixed order: value, default, type, the flagged options list, the
 * flagged validation, the flagged parents list, then label, mode, description and key. The lists
 * and the validation object use a 0/1 presence flag before their contents, while the strings rely
 * on Parcel's own null handling.
 */
package com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingFieldsResponse(

    @SerializedName("value")
    @Expose
    val value: Any?,
    @SerializedName("default")
    @Expose
    val default: Any?,
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("options")
    @Expose
    val options: List<SettingsOptionsResponse>?,
    @SerializedName("validation")
    @Expose
    val validation: SettingValidationResponse?,
    @SerializedName("parents")
    @Expose
    val parents: List<SettingsParentResponse>?,
    @SerializedName("label")
    @Expose
    val label: String?,
    @SerializedName("mode")
    @Expose
    val mode: String?,
    @SerializedName("description")
    @Expose
    val description: String?,
    @SerializedName("key")
    @Expose
    val key: String?

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(SettingFieldsResponse::class.java.classLoader),
        parcel.readValue(SettingFieldsResponse::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<SettingsOptionsResponse>().apply {
            parcel.readInt().let { listSize ->
                repeat(listSize) {
                    add(SettingsOptionsResponse.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else SettingValidationResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else arrayListOf<SettingsParentResponse>().apply {
            parcel.readInt().let { listSize ->
                repeat(listSize) {
                    add(SettingsParentResponse.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeValue throws for a type it has no tag for, so value and default must hold
        // types that Parcel can write.
        parcel.writeValue(value)
        parcel.writeValue(default)
        parcel.writeString(type)
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            options.map {option ->
                option.writeToParcel(parcel, flags)
            }
        }
        if (validation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            validation.writeToParcel(parcel, flags)
        }
        if (parents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parents.size)
            parents.map { parent ->
                parent.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(label)
        parcel.writeString(mode)
        parcel.writeString(description)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingFieldsResponse> {
        override fun createFromParcel(parcel: Parcel): SettingFieldsResponse {
            return SettingFieldsResponse(parcel)
        }

        override fun newArray(size: Int): Array<SettingFieldsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
