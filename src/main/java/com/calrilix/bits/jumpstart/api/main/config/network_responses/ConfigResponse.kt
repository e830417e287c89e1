/*
 * Wraps the three top-level sections of the configuration payload, meta, data and home data,
 * converting them together into a ConfigCharger and parceling them as one unit.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.config.ConfigCharger

data class ConfigResponse(
    @Expose
    @SerializedName("config_meta")
    var config_meta: ConfigMetaResponse,

    @Expose
    @SerializedName("config_data")
    var config_data: ConfigDataResponse,

    @Expose
    @SerializedName("home_data")
    var homeDataResponse: HomeDataResponse
): Parcelable {

    fun toConfig() : ConfigCharger{
        return ConfigCharger(config_meta.toConfigMeta(),config_data.toConfigData(),homeDataResponse.toHomeData())
    }

    companion object CREATOR : Parcelable.Creator<ConfigResponse> {
        /**
         * Reads the three sections back to back with no flags or lengths, in the same order
         * writeToParcel writes them; none of the sections may be null.
         */
        override fun createFromParcel(parcel: Parcel): ConfigResponse {
            return ConfigResponse(
                config_meta = ConfigMetaResponse.createFromParcel(parcel),
                config_data = ConfigDataResponse.createFromParcel(parcel),
                homeDataResponse = HomeDataResponse.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each section writes itself straight into the shared parcel, so the order here must stay in
     * step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        config_meta.writeToParcel(parcel, flags)
        config_data.writeToParcel(parcel,flags)
        homeDataResponse.writeToParcel(parcel,flags)
    }
}
