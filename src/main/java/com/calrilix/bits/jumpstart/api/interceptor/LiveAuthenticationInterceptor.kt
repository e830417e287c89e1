/*
 * Supplies a live API session id as the Authorization value, built from a user, token and password
 * stored in SharedPreferences. It first asks for a session with the stored token. If no session id
 * comes back, it logs in with the stored password, hashes the password joined with the returned
 * token using SHA-256, and asks again with that hash.
 */
package com.calrilix.bits.jumpstart.api.interceptor

import android.content.SharedPreferences
import com.calrilix.bits.jumpstart.api.auth.charger_auth.live.LiveApiAuthService
import com.calrilix.bits.jumpstart.model.auth.Credentials
import com.calrilix.bits.jumpstart.util.Constants.Companion.SHA_256
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.helper.HashHelper
import kotlinx.coroutines.runBlocking

/**
 * A provider of an authentication token, store at SharedPreferences.
 */
class LiveAuthenticationInterceptor(
    private val sharedPreferences: SharedPreferences,
    private val liveApiAuthService: LiveApiAuthService,
): AuthenticationInterceptor() {

    override fun getToken(authenticationFailure: Boolean): String? {
        // fetch username and password from local storage
        val user = sharedPreferences.getString(PreferenceKeys.AUTH_USER, null)
        // If the user, token or password is missing, the method returns null, so the request is
        // sent without an Authorization header.
        if (user != null) {
            val authToken = sharedPreferences.getString(PreferenceKeys.AUTH_TOKEN, null)
            if (authToken != null) {
                val password = sharedPreferences.getString(PreferenceKeys.PASSWORD, null)
                if (password != null) {
                    // runBlocking holds the interceptor's thread until the suspend auth calls
                    // finish, since intercept cannot suspend.
                    return runBlocking {
                        liveApiAuthService
                            .getSessionIdJson(
                                Credentials(user, authToken)
                            ).session?.id
                            ?: run {
                                val loginResponse = liveApiAuthService
                                    .login(user, password)
                                // The login token is trimmed and appended to the plain password
                                // before hashing, so the hash depends on both.
                                val token = HashHelper.hashString(
                                    SHA_256,
                                    password + loginResponse.token.trim()
                                )
                                liveApiAuthService
                                    .getSessionIdJson(
                                        Credentials(user, token)
                                    ).session?.id
                            }
                    }
                }
            }
        }
        return null
    }
}
