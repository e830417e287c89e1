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
 * The setting jumpstart.charger.host points the app at the charger stand-in: the repositories of the Hilt
 * graph (as AuthViewModel holds them) tell its kind and log in to it.
 */
@RunWith(RobolectricTestRunner::class)
class ChargerAddressTest {
    @Test
    fun liveCharger() = identifyAndLogIn("live", ChargerType.LIVE)

    @Test
    fun nextCharger() = identifyAndLogIn("next", ChargerType.NEXT)

    private fun identifyAndLogIn(kind: String, type: ChargerType) {
        val charger = Host.startCharger(kind)
        try {
            val vm = Robolectric.buildActivity(AuthActivity::class.java).setup().get().viewModel
            runBlocking {
                assertEquals(type, vm.chargerIdentificationRepository.getChargerType())
                val user = ChargerTypeFactory.createUserName(type)
                assertEquals(LoginResult.Success(type), vm.chargerAuthRepository.login(type, user, ChargerStandIn.PASSWORD))
                assertEquals(LoginResult.InvalidCredentials, vm.chargerAuthRepository.login(type, user, "wrong-password"))
            }
        } finally {
            charger.stop()
        }
    }
}
