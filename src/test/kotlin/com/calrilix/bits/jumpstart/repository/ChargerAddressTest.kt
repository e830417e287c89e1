package com.calrilix.bits.jumpstart.repository

import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.repository.auth.LoginResult
import com.calrilix.bits.jumpstart.repository.system_information.ChargerTypeFactory
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.charger.ChargerStandIn

/**
 * A live charger's login through the repositories of the Hilt graph (as AuthViewModel holds them), at the
 * address the setting jumpstart.charger.host gives: its password only. (A next charger's: AuthJobsTest.j08.)
 */
@RunWith(RobolectricTestRunner::class)
class ChargerAddressTest {
    @Test
    fun liveChargerTakesItsPasswordOnly() = Host.withCharger("live") {
        val vm = Robolectric.buildActivity(AuthActivity::class.java).setup().get().viewModel
        val user = ChargerTypeFactory.createUserName(ChargerType.LIVE)
        runBlocking {
            assertEquals(LoginResult.Success(ChargerType.LIVE), vm.chargerAuthRepository.login(ChargerType.LIVE, user, ChargerStandIn.PASSWORD))
            assertEquals(LoginResult.InvalidCredentials, vm.chargerAuthRepository.login(ChargerType.LIVE, user, "wrong-password"))
        }
    }
}
