/*
 * Holds the auth screen's login fields and logged-in flag as a Parcelable, so it can be saved in a
 * Bundle under AUTH_VIEW_STATE_BUNDLE_KEY.
 */
package com.calrilix.bits.jumpstart.ui.auth.state

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AuthViewState(
    var chargerLoginFields: ChargerLoginFields? = ChargerLoginFields(),
    var loggedIn: Boolean = false
): Parcelable

const val AUTH_VIEW_STATE_BUNDLE_KEY = "com.calrilix.bits.jumpstart.ui.auth.state.AuthViewState"
