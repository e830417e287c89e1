/*
 * Represents one "systemStatus_data" entry with a key path, a label and optional i18n data, maps
 * it into a SystemStatusData model, and round-trips it through a Parcel. The layout is keyPath,
 * label, then a presence flag of 1 or 0, with the i18n fields written after the flag only when it
 * is 1.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.model.main.config.SystemStatusData

class SystemStatusDataResponse(

	@Expose
	@SerializedName("keyPath")
	val keyPath: String,

	@Expose
	@SerializedName("label")
	val label: String,

	@Expose
	@SerializedName("i18n")
	var i18n: InternationalizationResponse?

) : Parcelable {

	/**
	 * The i18n part is converted only when present; otherwise the model receives null.
	 */
	fun toSystemStatusData(): SystemStatusData {
		return SystemStatusData(keyPath, label, i18n?.toInternationalization())
	}

	/**
	 * The strings are force-unwrapped, so a parcel holding a null string throws
	 * NullPointerException here.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		if (parcel.readInt() == 0) null else InternationalizationResponse.createFromParcel(parcel)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(keyPath)
		parcel.writeString(label)
		// The flag tells the parcel constructor whether InternationalizationResponse data follows.
		if(i18n == null)
			parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			i18n!!.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SystemStatusDataResponse> {
		override fun createFromParcel(parcel: Parcel): SystemStatusDataResponse {
			return SystemStatusDataResponse(parcel)
		}

		override fun newArray(size: Int): Array<SystemStatusDataResponse?> {
			return arrayOfNulls(size)
		}
	}

}
