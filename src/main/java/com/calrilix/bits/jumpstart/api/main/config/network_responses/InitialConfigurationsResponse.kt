/*
 * Carries one configuration entry as parsed by Gson, converts it into an InitialConfigurations
 * model with its options mapped one by one, and flattens it into a Parcel and back. Field order in
 * writeToParcel and the parcel constructor must match exactly: id, order, label, reboot as 1 or 0,
 * an optional delay, then the option count and the options.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.config.InitialConfigurations

class InitialConfigurationsResponse(

	@Expose
	@SerializedName("id")
	var id: String,

	@Expose
	@SerializedName("order")
	var order: Int,

	@Expose
	@SerializedName("label")
	var label: String,

	@Expose
	@SerializedName("reboot")
	var reboot: Boolean,

	@Expose
	@SerializedName("reboot_delay")
	val rebootDelay: Int?,

	@Expose
	@SerializedName("config_options")
	var config_options: List<ConfigOptionsResponse>

) : Parcelable {

	fun toInitialConfiguration(): InitialConfigurations {
		return InitialConfigurations(
			id = id,
			order = order,
			label = label,
			reboot = reboot,
			rebootDelay = rebootDelay,
			config_options = config_options.map { it.toConfigOptions() }
		)
	}

	/**
	 * Both strings are force-unwrapped, so a null string in the parcel throws
	 * NullPointerException; the delay is read as a presence flag, and the value is read only when
	 * the flag is nonzero.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readInt() != 0,
		if(parcel.readInt() == 0) null else parcel.readInt(),
		mutableListOf<ConfigOptionsResponse>().apply {
			val size = parcel.readInt()
			repeat(size) {
				add(ConfigOptionsResponse.createFromParcel(parcel))
			}
		}
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeInt(order)
		parcel.writeString(label)
		parcel.writeInt(if(reboot) 1 else 0)
		// The inner writeInt(1) runs while the argument is being evaluated, before the outer call,
		// so a delay of 30 writes 1 then 30, while null writes only 0.
		parcel.writeInt(if(rebootDelay != null) {
			parcel.writeInt(1)
			rebootDelay
		} else 0)
		// The option count precedes the options so the reader's repeat loop runs exactly that many
		// times.
		parcel.writeInt(config_options.size)
		config_options.forEach { it.writeToParcel(parcel, flags) }
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InitialConfigurationsResponse> {
		override fun createFromParcel(parcel: Parcel): InitialConfigurationsResponse {
			return InitialConfigurationsResponse(parcel)
		}

		override fun newArray(size: Int): Array<InitialConfigurationsResponse?> {
			return arrayOfNulls(size)
		}
	}
}
