package com.calrilix.bits.jumpstart

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.calrilix.bits.jumpstart.util.Constants
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import stubs.charger.ChargerStandIn
import java.time.Duration

/** The host's part in tests: the charger stand-in at the address the app is pointed at, the phone's Wi-Fi, the main looper. */
object Host {
    private val context get() = RuntimeEnvironment.getApplication()
    private val connectivity get() = shadowOf(context.getSystemService(ConnectivityManager::class.java))
    private val wifi get() = shadowOf(context.getSystemService(WifiManager::class.java))

    fun startCharger(kind: String): ChargerStandIn =
        ChargerStandIn.start(kind, Constants.CHARGER_HOST.substringAfter(':').toInt())

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The system joins the Wi-Fi the app asked for: the phone is on [ssid] and the pending requests get a network. */
    fun joinWifi(ssid: String) {
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        val network = ShadowNetwork.newInstance(1)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        idle()
    }

    /** The phone leaves the charger's Wi-Fi. */
    fun loseWifi() {
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance())
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idle()
    }

    fun setWifiEnabled(enabled: Boolean) {
        context.getSystemService(WifiManager::class.java).isWifiEnabled = enabled
    }
}
