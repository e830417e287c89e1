package com.calrilix.bits.jumpstart.ui.auth.state

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so the whole auth state can be written to a Bundle and restored.
 */
@Parcelize
data class AuthViewState(
    var chargerLoginFields: ChargerLoginFields? = ChargerLoginFields(),
    var loggedIn: Boolean = false
): Parcelable
