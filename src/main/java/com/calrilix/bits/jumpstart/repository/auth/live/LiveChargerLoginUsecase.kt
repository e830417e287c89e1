/*
 * Logs a user into a charger in two steps. It first asks the service for a token, then hashes the
 * password together with the trimmed token and exchanges the user and hash for a session. The user
 * details are written to shared preferences only when that session has an id. Both network calls
 * run on the IO dispatcher, and any exception from them passes out of login uncaught.
 */
package com.calrilix.bits.jumpstart.repository.auth.live

import android.content.SharedPreferences
import androidx.core.content.edit
import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService
import com.calrilix.bits.jumpstart.model.auth.Credentials
import com.calrilix.bits.jumpstart.repository.auth.ChargerLoginUsecase
import com.calrilix.bits.jumpstart.util.Constants.Companion.SHA_256
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.helper.HashHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveChargerLoginUsecase @Inject constructor(
private val liveApiAuthService: LiveApiAuthService,
private val sharedPreferences: SharedPreferences
) : ChargerLoginUsecase {

    override suspend fun login(user: String, password: String): ChargerLoginUsecase.ChargerLoginResult {
        return withContext(Dispatchers.IO) {
            // An empty token ends the login as InvalidCredentials, and no second request is made.
            val tokenData = liveApiAuthService.login(user, password)
            when {
                tokenData.token.isEmpty() -> ChargerLoginUsecase.ChargerLoginResult.InvalidCredentials
                else -> {
                    // For example, password "abc" with token " x1 " hashes the string "abcx1"
                    // using SHA_256.
                    val passwordHash = HashHelper.hashString(SHA_256, "$password${tokenData.token.trim()}")
                    val credentials = Credentials(user, passwordHash)
                    val response = liveApiAuthService.getSessionIdJson(credentials)
                    when {
                        // A null session or a null id both give InvalidCredentials, and nothing is
                        // saved.
                        response.session?.id != null -> {
                            saveAuthenticatedUserToPrefs(user, passwordHash, password)
                            ChargerLoginUsecase.ChargerLoginResult.Success
                        }
                        else -> ChargerLoginUsecase.ChargerLoginResult.InvalidCredentials
                    }
                }
            }
        }
    }

    private fun saveAuthenticatedUserToPrefs(
        username: String,
        token: String,
        password: String
    ) {
        // The value stored under AUTH_TOKEN is the salted hash, not the token the server returned.
        sharedPreferences.edit {
            putString(PreferenceKeys.AUTH_USER, username)
            putString(PreferenceKeys.AUTH_TOKEN, token)
            putString(PreferenceKeys.PASSWORD, password)
        }
    }

}
