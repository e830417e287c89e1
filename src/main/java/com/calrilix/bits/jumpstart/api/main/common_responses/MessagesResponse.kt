/*
 * Pairs a SuccessResponse and a FailureResponse taken from the success and failure keys, and
 * converts both into a Messages model through toMessages. It parcels them back to back with no
 * markers between them.
 */
package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.common.Messages

data class MessagesResponse(
        @SerializedName("success")
        val successResponse: SuccessResponse,
        @SerializedName("failure")
        val failureResponse: FailureResponse
) : Parcelable {
    /**
     * Reads success and then failure, the same order writeToParcel uses. Neither is preceded by a
     * type or null marker, so the two sides must stay in step or both objects would be misread.
     */
    constructor(parcel: Parcel) : this(
            SuccessResponse.CREATOR.createFromParcel(parcel),
            FailureResponse.CREATOR.createFromParcel(parcel)
    )

    fun toMessages(): Messages {
        return Messages(
                successResponse.toSuccess(),
                failureResponse.toFailure()

        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        successResponse.writeToParcel(parcel, flags)
        failureResponse.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagesResponse> {
        override fun createFromParcel(parcel: Parcel): MessagesResponse {
            return MessagesResponse(parcel)
        }

        override fun newArray(size: Int): Array<MessagesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
