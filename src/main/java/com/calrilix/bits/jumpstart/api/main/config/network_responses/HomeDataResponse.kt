/*
 * Holds the two lists Gson fills from the "main_data" and "systemStatus_data" JSON arrays, turns
 * them into a HomeData model through each element's own converter, and lets the whole object pass
 * through an Android Parcel. Writing and reading follow one layout: a count, then that many main
 * elements, then a count and the status elements.
 */
package com.calrilix.bits.jumpstart.api.main.config.network_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.config.HomeData

class HomeDataResponse(

	@Expose
	@SerializedName("main_data")
	var mainDataResponse: List<MainDataResponse>,

	@Expose
	@SerializedName("systemStatus_data")
	var systemStatusDataResponse: List<SystemStatusDataResponse>

) : Parcelable {

	fun toHomeData(): HomeData {
		return HomeData(
			mainData = mainDataResponse.map { it.toMainData() },
			systemStatusData = systemStatusDataResponse.map { it.toSystemStatusData() }
		)
	}

	/**
	 * Each list is read as a count followed by that many elements, so a count of 0 yields an empty
	 * list; the main list must be read before the status list to match writeToParcel.
	 */
	constructor(parcel: Parcel) : this(
		mutableListOf<MainDataResponse>().apply {
			val size = parcel.readInt()
			repeat(size) {
				add(MainDataResponse.createFromParcel(parcel))
			}
		},
		mutableListOf<SystemStatusDataResponse>().apply {
			val size = parcel.readInt()
			repeat(size) {
				add(SystemStatusDataResponse.createFromParcel(parcel))
			}
		}
	) {
	}

	/**
	 * Counts come first so the parcel constructor knows how many elements to read, e.g. sizes 2
	 * and 0 write 2, two main elements, then 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(mainDataResponse.size)
		mainDataResponse.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeInt(systemStatusDataResponse.size)
		systemStatusDataResponse.forEach { it.writeToParcel(parcel, flags) }
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<HomeDataResponse> {
		override fun createFromParcel(parcel: Parcel): HomeDataResponse {
			return HomeDataResponse(parcel)
		}

		override fun newArray(size: Int): Array<HomeDataResponse?> {
			return arrayOfNulls(size)
		}
	}

}
