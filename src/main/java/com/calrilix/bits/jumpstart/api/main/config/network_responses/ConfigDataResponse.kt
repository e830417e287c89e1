package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.model.main.config.ConfigData

/**
 * Model class for the config data json file response.
 * This class is parcelable.
 * @property i18n - information about **internationalization and localization** for names for the [current entity]
 * @property configGroups - represents the list of [configGroups]
 * @property initialConfigurations - the list of initial configuration values.
 *
 * @property rebootTime - the reboot time of the device.
 * @property description - information about a config for names for the [current entity].
 * @property label - information about a config for names for the [current entity].
 *
 * @constructor Constructs a ConfigDataResponse with passed config Data.
 *
 */
class ConfigDataResponse(
    @Expose @SerializedName("label") var label: String,
    @Expose @SerializedName("description") var description: String,
    @Expose @SerializedName("reboot_time") var rebootTime: Int?,
    @Expose @SerializedName("i18n") var i18n: InternationalizationResponse?,
    @Expose @SerializedName("config_groups")
    val configGroups: MutableList<ConfigGroupsResponse>,
    @Expose @SerializedName("initial_configuration")
    var initialConfigurations: List<InitialConfigurationsResponse>,
) : Parcelable {
    /**
     * Field order must match writeToParcel: label, description, rebootTime, i18n, config groups,
     * initial configurations. The !! on label and description holds because writeToParcel always
     * writes these non-null fields first.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        with(
            parcel.readInt()
        ) {
            // 0 means rebootTime was null. Otherwise the next int is the value, so 60 is stored as
            // 1, 60.
            when (this) {
                0 -> null
                else -> parcel.readInt()
            }
        }, with(
            parcel.readInt()
        ) {
            when (this) {
                0 -> null
                else -> InternationalizationResponse.CREATOR.createFromParcel(parcel)
            }
        },
        mutableListOf<ConfigGroupsResponse>().apply {
            // Each list is stored as its size followed by that many elements, and a size of 0
            // yields an empty list. Both lists come back as mutable lists.
            repeat(parcel.readInt()) {
                add(ConfigGroupsResponse.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<InitialConfigurationsResponse>().apply {
            repeat(parcel.readInt()) {
                add(InitialConfigurationsResponse.CREATOR.createFromParcel(parcel))
            }
        })

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors the parcel constructor. Reordering any write here breaks reading of every field
     * after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(description)
        when (rebootTime) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(rebootTime!!)
            }
        }
        when (i18n) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                i18n!!.writeToParcel(parcel, flags)
            }
        }

        // Sizes are written before the elements so the reader knows how many items to create.
        with(parcel) {
            writeInt(configGroups.size)
            configGroups.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(initialConfigurations.size)
            initialConfigurations.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Converts [ConfigDataResponse] parcelable to [ConfigData].
     * @return converted [ConfigData].
     */
    fun toConfigData() =
        ConfigData(label,
            description,
            rebootTime,
            i18n?.toInternationalization(),
            configGroups.map {
                it.toConfigGroup()
            },
            initialConfigurations.map {
                it.toInitialConfiguration()
            })

    companion object CREATOR : Parcelable.Creator<ConfigDataResponse> {
        override fun createFromParcel(parcel: Parcel): ConfigDataResponse {
            return ConfigDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<ConfigDataResponse?> {
            return arrayOfNulls(size)
        }
    }

}
