/*
 * Logs into the charger with one request that carries the user and password, and saves the
 * returned access token to shared preferences. The work runs on the IO dispatcher. An HTTP 401
 * becomes InvalidCredentials, while other HTTP errors and non-HTTP exceptions reach the caller.
 */
package com.calrilix.bits.jumpstart.repository.auth.next

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.calrilix.bits.jumpstart.api.auth.charger_auth.next.NextApiAuthService
import com.calrilix.bits.jumpstart.api.auth.network_responses.next.LoginRequest
import com.calrilix.bits.jumpstart.repository.auth.ChargerLoginUsecase
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_AUTH
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class NextChargerLoginUsecase (
    private val nextApiAuthService: NextApiAuthService,
    private val sharedPreferences: SharedPreferences
) : ChargerLoginUsecase {

    override suspend fun login(user: String, password: String): ChargerLoginUsecase.ChargerLoginResult {
        return withContext(Dispatchers.IO) {
            Log.d(TAG_AUTH, "login user: $user")
            try {
                val loginRequest = LoginRequest(user, password)
                val loginResponse = nextApiAuthService.login(loginRequest)

                // The token is saved before Success is returned, so code that reads preferences
                // after a successful login finds it in memory.
                saveAuthToken(loginResponse.accessToken)
                ChargerLoginUsecase.ChargerLoginResult.Success
            } catch (e: HttpException) {
                // Only status 401 counts as bad credentials, and every other HTTP code is rethrown
                // unchanged.
                if (e.code() == 401) ChargerLoginUsecase.ChargerLoginResult.InvalidCredentials else throw e
            }

        }
    }

    private fun saveAuthToken(
        accessToken: String
    ) {
        sharedPreferences.edit {
            putString(PreferenceKeys.AUTH_TOKEN, accessToken)
        }
    }
}
