/*
 * Holds one "main_data" entry, made of a key path, a label and optional i18n data, converts it to
 * a MainData model, and writes it to or reads it from a Parcel. The optional i18n part is stored
 * behind a 1/0 presence flag, so both parcel methods must agree on that flag and on the order
 * keyPath, label, flag.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.api.main.common_responses.InternationalizationResponse
import com.calrilix.bits.jumpstart.model.main.config.MainData

class MainDataResponse(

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

	fun toMainData(): MainData {
		return MainData(keyPath, label, i18n?.toInternationalization())
	}

	/**
	 * A zero flag means no i18n data follows and yields null; any other value makes
	 * InternationalizationResponse read its own fields from the same parcel.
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
		// Writing only 0 for null keeps the reader from consuming i18n fields that were never
		// written.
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

	companion object CREATOR : Parcelable.Creator<MainDataResponse> {
		override fun createFromParcel(parcel: Parcel): MainDataResponse {
			return MainDataResponse(parcel)
		}

		override fun newArray(size: Int): Array<MainDataResponse?> {
			return arrayOfNulls(size)
		}
	}
}
