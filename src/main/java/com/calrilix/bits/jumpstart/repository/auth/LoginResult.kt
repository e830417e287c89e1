/*
 * Outcome of a charger login: success with its charger type, rejected credentials, or an HTTP or
 * IO error.
 */
package com.calrilix.bits.jumpstart.repository.auth

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType

sealed class LoginResult {
    data class Success(val type: ChargerType) : LoginResult()
    object InvalidCredentials : LoginResult()
    object Error : LoginResult()
}
