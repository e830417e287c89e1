/*
 * Supplies a Bearer token for the next API. Normally it reads the token stored in preferences.
 * After a 401, it asks the auth service for a refreshed access token instead. Whichever token
 * results is prefixed with "Bearer ", and a null token stays null.
 */
package com.calrilix.bits.jumpstart.api.interceptor

import android.content.SharedPreferences
import com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NextAuthenticationInterceptor @Inject constructor(
    private val nextApiAuthService: NextApiAuthService,
    private val sharedPreferences: SharedPreferences
): AuthenticationInterceptor() {

    override fun getToken(authenticationFailure: Boolean): String? {
        return runBlocking {

            // A missing charger type defaults to NEXT, so an unset preference also takes the
            // refresh path. Any other stored type falls back to the stored token even after a
            // failure.
            if (authenticationFailure && sharedPreferences.getString(PreferenceKeys.CHARGER_TYPE, ChargerType.NEXT.identifier) == ChargerType.NEXT.identifier) {
                nextApiAuthService.refreshToken().accessToken
            } else {
                sharedPreferences.getString(PreferenceKeys.AUTH_TOKEN, null)
            }
        }?.let { "Bearer $it" }
    }

}
