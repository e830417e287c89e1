/*
 * Defines the contract for logging in to one charger type, which reports either success or
 * rejected credentials.
 */
package com.calrilix.bits.jumpstart.repository.auth

interface ChargerLoginUsecase {
    suspend fun login(
        user: String,
        password: String,
    ): ChargerLoginResult

    sealed class ChargerLoginResult {
        object Success : ChargerLoginResult()

        object InvalidCredentials : ChargerLoginResult()
    }
}
