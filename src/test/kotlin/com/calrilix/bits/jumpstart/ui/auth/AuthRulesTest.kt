/*
 * Builds the networking services straight from AppModule's provider functions, without the
 * activity, and checks the rules sign-in relies on. These are the charger kind inferred from the
 * system-information call and how the live and next authentication interceptors react to a refused
 * call. Services copies the Hilt wiring: one OkHttp client, call factory and Retrofit builder
 * shared by the identification repository, both connection services and a next interceptor, all
 * given the same preferences. answerCode turns a call's outcome into a status: 200 on success,
 * otherwise the HttpException's code.
 */
package com.calrilix.bits.jumpstart.ui.auth

import android.content.SharedPreferences
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.api.interceptor.NextAuthenticationInterceptor
import com.calrilix.bits.jumpstart.api.system_information.ChargerCallFactoryCreator
import com.calrilix.bits.jumpstart.di.AppModule
import com.calrilix.bits.jumpstart.di.identification.IdentificationModule
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.repository.system_information.ChargerIdentificationRepository
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.charger.ChargerStandIn

/** The rules the sign-in jobs rest on: charger kind on an error answer, the auth interceptors. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The services as AppModule provides them to the Hilt graph. */
    private inner class Services {
        // The services and nextAuth are given this preferences object, so edits made through it
        // steer their next call.
        val prefs: SharedPreferences = AppModule.provideSharedPreferences(app)
        private val okHttp = AppModule.provideOkHttp()
        private val callFactory = ChargerCallFactoryCreator(ChargerConnectionManager(app, prefs))
        private val builder = AppModule.provideRetrofitBuilder(AppModule.provideGsonBuilder(), okHttp, callFactory)
        val identification = ChargerIdentificationRepository(IdentificationModule.provideSystemInformationService(builder))
        val liveConnection = AppModule.provideLiveApiConnectionService(builder, okHttp, AppModule.provideLiveApiAuthService(builder), prefs, callFactory)
        val nextConnection = AppModule.provideNextApiConnectionService(builder, okHttp, AppModule.provideNextApiAuthService(builder), prefs, callFactory)
        val nextAuth = NextAuthenticationInterceptor(AppModule.provideNextApiAuthService(builder), prefs)
    }

    /**
     * Only HttpException is caught; any other failure propagates and fails the test.
     */
    private fun <T> answerCode(call: suspend () -> T): Int =
        try { runBlocking { call() }; 200 } catch (e: HttpException) { e.code() }

    @Test
    fun chargerKindIsLiveWhenSystemInformationAnswersAnErrorOrNothing() {
        // With a live charger, and with no charger answering at all, the kind comes out as LIVE.
        val s = Services()
        Host.withCharger("live") { assertEquals(ChargerType.LIVE, runBlocking { s.identification.getChargerType() }) }
        assertEquals(ChargerType.LIVE, runBlocking { s.identification.getChargerType() })
    }

    @Test
    fun liveInterceptorLogsInAgainWithTheHashWhenTheStoredOneIsRefused() = Host.withCharger("live") {
        val s = Services()
        // Without stored credentials the dashboard is refused. A stale hash with the right
        // password stored makes the interceptor log in again so the call succeeds, while a wrong
        // password leaves the 401.
        assertEquals(401, answerCode { s.liveConnection.getDashboard() })
        s.prefs.edit()
            .putString(PreferenceKeys.AUTH_USER, "operator")
            .putString(PreferenceKeys.AUTH_TOKEN, "stale-hash")
            .putString(PreferenceKeys.PASSWORD, ChargerStandIn.PASSWORD)
            .commit()
        assertEquals(200, answerCode { s.liveConnection.getDashboard() })
        s.prefs.edit().putString(PreferenceKeys.PASSWORD, "wrong").commit()
        assertEquals(401, answerCode { s.liveConnection.getDashboard() })
    }

    @Test
    fun nextInterceptorRefreshesTheTokenOnA401ForANextCharger() = Host.withCharger("next") {
        val s = Services()
        // Without a stored token, getToken(false) gives null.
        assertNull(s.nextAuth.getToken(false)) // no stored token: no Authorization header
        s.prefs.edit().putString(PreferenceKeys.AUTH_TOKEN, "stale-token").commit()
        // The stale token's 401 is answered by a refresh while the stored type is unset or NEXT,
        // but not once it is LIVE.
        assertEquals(200, answerCode { s.nextConnection.getGroups() })
        s.prefs.edit().putString(PreferenceKeys.CHARGER_TYPE, ChargerType.NEXT.identifier).commit()
        assertEquals(200, answerCode { s.nextConnection.getGroups() })
        s.prefs.edit().putString(PreferenceKeys.CHARGER_TYPE, ChargerType.LIVE.identifier).commit()
        assertEquals(401, answerCode { s.nextConnection.getGroups() })
    }
}
