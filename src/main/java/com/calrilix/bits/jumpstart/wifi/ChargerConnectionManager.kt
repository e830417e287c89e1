/*
 * Connects the device to a charger's Wi-Fi hotspot and reports progress to listeners as a
 * ConnectionState, delivered on the main thread. connect first calls disconnect and saves the SSID
 * and password to SharedPreferences. Below API 29 it then adds and enables a WifiConfiguration,
 * waits for a matching network-state broadcast, and requests any Wi-Fi network. On API 29 and up
 * it requests a network built from a WifiNetworkSpecifier. Either way a NetworkCallback stores the
 * resulting Network in chargerNetwork and sets CONNECTED or FAILED, and disconnect undoes
 * callbacks, process binding and the added network id.
 */
package com.calrilix.bits.jumpstart.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

private const val TAG = "ChargerConnection"

/**
 * Manages the connection to the charger's WiFi network.
 *
 * On pre-Android 10 devices (API < 29), connects using the legacy WiFi API.
 * On Android 10+ (API >= 29), connects using a [WifiNetworkSpecifier] network request.
 */
@Singleton
class ChargerConnectionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferences: SharedPreferences
) {
    /**
     * Both services are looked up on first use; the non-null assertion throws if the system
     * returns no service.
     */
    private val wifiManager by lazy { context.getSystemService(WifiManager::class.java)!! }
    private val connectivityManager by lazy { context.getSystemService(ConnectivityManager::class.java)!! }

    /** Listener handler to ensure listeners are called on the main thread. */
    private val handler = Handler(Looper.getMainLooper())

    /** The listeners that will be notified with connection state changes. */
    private val listeners = CopyOnWriteArrayList<(ConnectionState) -> Unit>()

    /**
     * WIFI_DISABLED is set only on the API 29+ path, when Wi-Fi is off at the moment connect is
     * called.
     */
    enum class ConnectionState {
        DISCONNECTED,
        CONNECTED,
        FAILED,
        WIFI_DISABLED
    }

    /** The current connection state. */
    var state = ConnectionState.DISCONNECTED
        /**
         * Listeners are notified only when the value actually changes, so setting the same state
         * twice posts nothing; the new value is captured and delivered later on the main looper.
         */
        private set(value) {
            if (field != value) {
                field = value
                handler.post { listeners.forEach { it(value) } }
            }
        }

    /** The currently connected network. */
    var chargerNetwork: Network? = null
        /**
         * Set by the charger callback's onAvailable and cleared by onLost and disconnect.
         */
        private set

    val wifiStatus: Boolean
        get() = wifiManager.isWifiEnabled

    /**
     * Only the pre-Q path launches work here, on the main dispatcher.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /** The job that is currently connecting, if any. */
    private var connectionJob: Job? = null

    /** The network callback that handles connecting to [chargerNetwork]. */
    private var chargerConnectionNetworkCallback: ConnectivityManager.NetworkCallback? = null

    /** The network callback that binds the process to an internet-capable network (pre-Q only). */
    private var internetConnectivityCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Network id from addNetwork on the pre-Q path; the charger callback uses it to reject other
     * Wi-Fi networks and disconnect removes that saved configuration. It stays null on API 29+.
     */
    private var wifiNetworkId: Int? = null

    /**
     * Sets the connection state listener. This listener will be notified when the connection state
     * changes.
     *
     * [lifecycleOwner] is a [LifecycleOwner] that removes its listener when the lifecycle is
     * destroyed.
     */
    fun setStateListener(lifecycleOwner: LifecycleOwner, callback: (ConnectionState) -> Unit) {
        val observer =
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    listeners.remove(callback)
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Adding the same callback twice registers it twice; onDestroy then removes only its first
        // occurrence.
        listeners.add(callback)
    }

    /** Attempts to connect to a charger network using [ssid] and [password]. */
    fun connect(ssid: String, password: String) {
        // Clearing first cancels any earlier job and unregisters earlier callbacks, so an old
        // attempt's callbacks are not left registered; it also sets DISCONNECTED, which notifies
        // listeners if the state differed.
        disconnect()
        saveConnectionCredentials(ssid, password)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            connectionJob =
                scope.launch {
                    // The 15-second limit covers the wait for the broadcast in connectWifiPreQ;
                    // resolveChargerNetwork only registers callbacks and returns, so the later
                    // wait for onAvailable is not timed.
                    withTimeout(15000L) {
                        try {
                            if (connectWifiPreQ(ssid, password)) {
                                resolveChargerNetwork(createConnectedWifiRequest())
                            } else {
                                onConnectionFailed()
                            }
                        } catch (e: TimeoutCancellationException) {
                            Log.e(TAG, "Could not connect to the charger hotspot")
                            onConnectionFailed()
                        }
                    }
                }
        } else {
            // Unlike the pre-Q path, Wi-Fi is not switched on here; the caller learns of it
            // through WIFI_DISABLED.
            if (!wifiManager.isWifiEnabled) {
                state = ConnectionState.WIFI_DISABLED
            } else {
                try {
                    resolveChargerNetwork(createWifiRequest(ssid, password))
                } catch (e: TimeoutCancellationException) {
                    Log.e(TAG, "Could not connect to the charger hotspot")
                    onConnectionFailed()
                }
            }
        }
    }

    /**
     * Connects to a network by its [ssid] and [password] on Android P (API level 28) or below.
     *
     * @return Whether the connection was successful.
     */
    @Suppress("DEPRECATION")
    private suspend fun connectWifiPreQ(ssid: String, password: String): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }

        val conf =
            WifiConfiguration().apply {
                // WifiConfiguration takes SSID and key wrapped in double quotes, so an ssid of abc
                // is stored as "abc" including the quote characters.
                SSID = "\"$ssid\""
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                preSharedKey = "\"$password\""
            }
        // Earlier entries with the same quoted SSID are removed, so only the configuration
        // carrying the new password remains.
        wifiManager.configuredNetworks.filter { it.SSID == conf.SSID }.forEach {
            wifiManager.removeNetwork(it.networkId)
        }

        val netId = wifiManager.addNetwork(conf)
        // addNetwork returns -1 when the configuration cannot be added.
        if (netId == -1) {
            continuation.resume(false)
            return@suspendCancellableCoroutine
        }

        // If enabling fails, the entry just added is removed so no unused configuration is left
        // behind.
        if (!wifiManager.enableNetwork(netId, true)) {
            wifiManager.removeNetwork(netId)
            continuation.resume(false)
            return@suspendCancellableCoroutine
        }
        wifiNetworkId = netId

        val intentFilter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        val networkChangeReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                        val wifiInfo =
                            intent.getParcelableExtra<WifiInfo>(WifiManager.EXTRA_WIFI_INFO)
                        // Broadcasts for other SSIDs, or arriving after the continuation has
                        // completed, are ignored; on a match the receiver unregisters itself.
                        if (wifiInfo?.ssid == "\"$ssid\"" && !continuation.isCompleted) {
                            continuation.resume(true)
                            context.unregisterReceiver(this)
                        }
                    }
                }
            }

        context.registerReceiver(networkChangeReceiver, intentFilter)
        // Unregisters the receiver when the wait is cancelled by the timeout or by disconnect
        // before a match arrives.
        continuation.invokeOnCancellation { context.unregisterReceiver(networkChangeReceiver) }
    }

    /** Creates a network request for connecting to the charger Wi-Fi. */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createWifiRequest(ssid: String, password: String): NetworkRequest {
        // The specifier limits the request to this SSID with a WPA2 passphrase, so onAvailable
        // here needs no network id check.
        val wifiSpecifier =
            WifiNetworkSpecifier.Builder().setSsid(ssid).setWpa2Passphrase(password).build()

        return NetworkRequest.Builder()
            .apply {
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                setNetworkSpecifier(wifiSpecifier)
            }
            .build()
    }

    /** Creates a network request for a previously connected Wi-Fi network. */
    private fun createConnectedWifiRequest() = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    fun disconnect() {
        connectionJob?.cancel()
        // Unregistering an already removed callback throws IllegalArgumentException, which is
        // ignored so disconnect can run repeatedly.
        internetConnectivityCallback?.let {
            // Can throw exception if already unregistered
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (_: IllegalArgumentException) {}
        }
        chargerConnectionNetworkCallback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (_: IllegalArgumentException) {}
        }
        // Clears any binding made by the pre-Q internet callback.
        connectivityManager.bindProcessToNetwork(null)

        state = ConnectionState.DISCONNECTED
        chargerNetwork = null
        // On the pre-Q path this deletes the configuration added by connectWifiPreQ.
        wifiNetworkId?.let { wifiManager.removeNetwork(it) }
        wifiNetworkId = null
    }

    /**
     * Resolves the network to a specific charger hotspot using a query to its [networkRequest].
     *
     * If the network is unavailable, [onConnectionFailed] is called with a connection failure.
     */
    private fun resolveChargerNetwork(networkRequest: NetworkRequest) {
        // Create connection callback
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Pre-Q only: a separate request for any internet-capable network binds the whole
            // process to that network once it is available.
            val callback =
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        connectivityManager.bindProcessToNetwork(network)
                    }
                }
            internetConnectivityCallback = callback
            connectivityManager.requestNetwork(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                callback
            )
        }
        val callback =
            object : ConnectivityManager.NetworkCallback() {
                // Below API 29 the request matches any Wi-Fi network, so the current connection's
                // network id is compared with wifiNetworkId; on a mismatch Wi-Fi is disconnected
                // and the state is left unchanged. On API 29+ wifiNetworkId is null and the check
                // is skipped.
                override fun onAvailable(network: Network) {
                    // filter only the network we want
                    if (wifiNetworkId != null &&
                        wifiManager.connectionInfo.networkId != wifiNetworkId
                    ) {
                        Log.w(TAG, "Connected to the wrong network, disconnecting")
                        wifiManager.disconnect()
                        return
                    }
                    chargerNetwork = network
                    state = ConnectionState.CONNECTED
                }

                // Called when the request cannot be satisfied; this is the failure path on API
                // 29+.
                override fun onUnavailable() {
                    onConnectionFailed()
                }

                override fun onLost(network: Network) {
                    // Only the state and network are cleared; callbacks stay registered until
                    // disconnect.
                    state = ConnectionState.DISCONNECTED
                    chargerNetwork = null
                }
            }

        chargerConnectionNetworkCallback = callback

        connectivityManager.requestNetwork(networkRequest, callback)
    }

    private fun onConnectionFailed() {
        // Listeners are posted FAILED and then DISCONNECTED, because disconnect sets the state
        // again; the main looper keeps that order.
        state = ConnectionState.FAILED
        disconnect()
    }

    fun getCurrentSsid(ssid: String): Boolean {
        // Quotes the target to match the form WifiInfo reports, e.g. abc becomes "abc" with
        // quotes; a null current SSID returns false.
        val targetSsid = "\"$ssid\"".trim()
        val connectionInfo = wifiManager.connectionInfo
        return connectionInfo.ssid != null && targetSsid == connectionInfo.ssid.trim()
    }

    fun getScannedSsid(): String {
        // Returns the SSID last saved by connect, or an empty string if none was saved.
        return preferences.getString(PreferenceKeys.LOGIN_SSID, "") ?: ""
    }

    /**
     * The password is stored next to the SSID; nothing in this class reads it back.
     */
    private fun saveConnectionCredentials(ssid: String, password: String) {
        preferences.edit {
            putString(PreferenceKeys.LOGIN_SSID, ssid)
            putString(PreferenceKeys.WPA2_PASSWORD, password)
        }
    }
}
