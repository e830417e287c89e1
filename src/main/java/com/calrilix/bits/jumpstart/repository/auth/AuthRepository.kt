/*
 * Declares the contract for anonymous Firebase sign-in, fetching stored question files, and saving
 * or clearing deeplinks.
 */
package com.calrilix.bits.jumpstart.repository.auth

import com.calrilix.bits.jumpstart.model.main.common.Deeplink

interface AuthRepository {
    fun authToFirebase()
    fun getFilesFromStorage()
    suspend fun insertDeeplink(deepLink: Deeplink)
    suspend fun deleteDeeplinks()
}
