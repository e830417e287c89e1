package com.calrilix.bits.jumpstart

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import com.calrilix.bits.jumpstart.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.calrilix.bits.jumpstart.util.Constants
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import stubs.charger.ChargerStandIn
import java.time.Duration

/** The host's part in tests (the charger stand-in at the address the app is pointed at, the phone's Wi-Fi, the main looper) and what tests share. */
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

    /** Runs the main looper until [done] holds (HTTP runs on real threads), at most [millis]. */
    fun waitFor(millis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
            idle()
        }
        return true
    }

    /** Signs in as a user does (connect to [ssid], log in with the stand-in's password) and opens the main screen. */
    fun signIn(ssid: String = "Charger-AP"): MainActivity {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val nav = (auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host_container) as NavHostFragment).navController
        nav.navigate(R.id.connectFragment)
        idle()
        auth.findViewById<EditText>(R.id.et_connect_wlan_ssid).setText(ssid)
        auth.findViewById<EditText>(R.id.et_connect_wlan_key).setText("hotspot-pass")
        auth.findViewById<Button>(R.id.btn_connect_connect).performClick()
        idle()
        joinWifi(ssid)
        auth.findViewById<EditText>(R.id.login_charger_password).setText(ChargerStandIn.PASSWORD)
        auth.findViewById<Button>(R.id.btn_login_charger).performClick()
        check(waitFor { shadowOf(auth).peekNextStartedActivity() != null }) { "not logged in" }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
    }

    /** Runs [block] with a [kind] charger stand-in, stopped afterwards. */
    fun withCharger(kind: String, block: (ChargerStandIn) -> Unit) {
        val charger = startCharger(kind)
        try { block(charger) } finally { charger.stop() }
    }

    /** The app's preferences. */
    val prefs get() = context.getSharedPreferences(PreferenceKeys.APP_PREFERENCES, Context.MODE_PRIVATE)

    /** The texts the user sees in [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
