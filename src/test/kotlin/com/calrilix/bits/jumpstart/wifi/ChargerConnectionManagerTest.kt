/*
 * Follows ChargerConnectionManager through one connect, join, loss, failed request and Wi-Fi-off
 * attempt, recording each ConnectionState its listener gets. callbacks reads the network callbacks
 * registered on Robolectric's ConnectivityManager at each use, so an empty list shows the manager
 * has unregistered its request. At the end the listener's owner is destroyed, to check that it
 * hears nothing more.
 */
package com.calrilix.bits.jumpstart.wifi

import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager.ConnectionState.CONNECTED
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager.ConnectionState.DISCONNECTED
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager.ConnectionState.FAILED
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager.ConnectionState.WIFI_DISABLED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The charger Wi-Fi states and who hears of them. */
@RunWith(RobolectricTestRunner::class)
class ChargerConnectionManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = Host.prefs
    private val callbacks get() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.toList()
    private val manager = ChargerConnectionManager(app, prefs)
    private val owner = object : LifecycleOwner {
        // The owner stays at CREATED, never STARTED, yet its listener hears changes, so delivery
        // does not wait for a started lifecycle.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }
        override fun getLifecycle() = registry
    }

    @Test
    fun listenersHearEachChangeOnceUntilTheirOwnerIsDestroyed() {
        val seen = mutableListOf<ChargerConnectionManager.ConnectionState>()
        manager.setStateListener(owner) { seen += it }

        manager.connect("Charger-AP", "hotspot-pass")
        assertEquals("Charger-AP", manager.getScannedSsid())
        // connect keeps the password in preferences under WPA2_PASSWORD and the SSID for
        // getScannedSsid.
        assertEquals("hotspot-pass", prefs.getString(PreferenceKeys.WPA2_PASSWORD, null))
        Host.joinWifi("Charger-AP")
        // Joining twice still gives only one CONNECTED in seen.
        Host.joinWifi("Charger-AP")
        assertNotNull(manager.chargerNetwork)
        // getCurrentSsid tells whether the given name matches the joined network.
        assertTrue(manager.getCurrentSsid("Charger-AP"))
        assertFalse(manager.getCurrentSsid("Other-AP"))
        Host.loseWifi()
        assertNull(manager.chargerNetwork)

        manager.connect("Charger-AP", "hotspot-pass")
        callbacks.forEach { it.onUnavailable() }
        Host.idle()
        // After onUnavailable the manager has no callback left registered.
        assertTrue(callbacks.isEmpty())

        Host.setWifiEnabled(false)
        manager.connect("Charger-AP", "hotspot-pass")
        Host.idle()
        // With Wi-Fi off, connect registers no network request.
        assertTrue(callbacks.isEmpty())
        assertEquals(listOf(CONNECTED, DISCONNECTED, FAILED, DISCONNECTED, WIFI_DISABLED), seen)

        owner.registry.currentState = Lifecycle.State.DESTROYED
        manager.disconnect()
        Host.idle()
        // Once the owner is destroyed, disconnect adds nothing to seen.
        assertEquals(WIFI_DISABLED, seen.last())
    }
}
