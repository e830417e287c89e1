/*
 * Logs a user into a charger backend chosen by ChargerType and maps the outcome to LoginResult.
 * Each charger type has its own ChargerLoginUsecase, taken from an injected map. login records the
 * chosen type in SharedPreferences first, then delegates to the usecase and turns HTTP and IO
 * exceptions into LoginResult.Error.
 */
package com.calrilix.bits.jumpstart.repository.auth

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_AUTH
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class ChargerAuthRepository
    @Inject
    constructor(
        private val chargerUsecases: Map<ChargerType, @JvmSuppressWildcards ChargerLoginUsecase>,
        private val sharedPreferences: SharedPreferences,
    ) {
        suspend fun login(
            type: ChargerType,
            user: String,
            password: String,
        ): LoginResult {
            // The type is saved before the usecase lookup, so it is stored even when no usecase
            // exists or the login fails.
            saveChargerType(type)
            val usecase =
                chargerUsecases[type]
                    ?: error("No usecase for charger $type")
            return try {
                when (usecase.login(user, password)) {
                    ChargerLoginUsecase.ChargerLoginResult.InvalidCredentials -> LoginResult.InvalidCredentials
                    ChargerLoginUsecase.ChargerLoginResult.Success -> LoginResult.Success(type)
                }
            } catch (ex: HttpException) {
                Log.d(TAG_AUTH, "Error trying charger of type $type", ex)
                LoginResult.Error
            } catch (ex: IOException) {
                Log.d(TAG_AUTH, "Error trying charger of type $type", ex)
                LoginResult.Error
            }
        }

        // The androidx edit extension applies the change asynchronously rather than committing it.
        private fun saveChargerType(type: ChargerType) {
            sharedPreferences.edit {
                putString(PreferenceKeys.CHARGER_TYPE, type.identifier)
            }
        }
    }
