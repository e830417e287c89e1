package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.config.ConfigMeta

/**
 * Model class for the config meta data of the json file response.
 * This class is parcelable.
 * @property type - the type of module which is being controlled.
 * @property version - the version of the module which is being controlled.
 *
 * @constructor Constructs a ConfigMetaResponse with _**type**_ and _**version**_.
 *
 */
class ConfigMetaResponse(
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("version") val version: Int?,
) : Parcelable {
    /**
     * Reads type, then a flag. 0 means version was null; otherwise the next int is the version.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), with(parcel.readInt()) {
        when (this) {
            0 -> null
            else -> parcel.readInt()
        }
    })

    /**
     * Converts [ConfigMetaResponse] to [ConfigMeta].
     * @return [ConfigMeta] object.
     */
    fun toConfigMeta() = ConfigMeta(type, version)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Version 3 is written as 1, 3 and a null version as a single 0. This lets the reader tell
     * null apart from any int value, including 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        with(version) {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(this)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfigMetaResponse> {
        override fun createFromParcel(parcel: Parcel): ConfigMetaResponse {
            return ConfigMetaResponse(parcel)
        }

        override fun newArray(size: Int): Array<ConfigMetaResponse?> {
            return arrayOfNulls(size)
        }
    }

}
