/*
 * Holds an auth token and an optional account key, and lets Android pass it between components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same order: a presence
 * flag, the key only if the flag is 1, then the token string.
 */
package com.calrilix.bits.jumpstart.model.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

const val AUTH_TOKEN_BUNDLE_KEY = "com.calrilix.bits.jumpstart.model.auth.AuthToken"

data class AuthToken(

    var account_pk: Int? = -1,

    @Expose
    @SerializedName("token")
    var token: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the account key is present
        val accountPk = account_pk
        if (accountPk == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accountPk)
        }
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthToken> {
        /**
         * The flag is read first: a 0 gives a null key, while -1 is written as 1 then -1, so null
         * and -1 stay distinct.
         */
        override fun createFromParcel(parcel: Parcel): AuthToken {
            return AuthToken(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthToken?> {
            return arrayOfNulls(size)
        }
    }
}
