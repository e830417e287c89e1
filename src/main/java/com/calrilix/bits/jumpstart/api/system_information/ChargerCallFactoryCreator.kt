/*
 * Wraps an OkHttpClient in a Call.Factory that chooses a client for each request, so calls go out
 * over the charger network's sockets whenever ChargerConnectionManager holds one, and through the
 * given client otherwise.
 */
package com.calrilix.bits.jumpstart.api.system_information

import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import javax.inject.Inject
import okhttp3.Call
import okhttp3.OkHttpClient

class ChargerCallFactoryCreator @Inject constructor(
    private val chargerConnectionManager: ChargerConnectionManager,
) {
    // Routes calls through the charger network when it is available
    fun create(okHttpClient: OkHttpClient): Call.Factory = Call.Factory { request ->
        val chargerNetwork = chargerConnectionManager.chargerNetwork

        // The network is read again on every request, so one that appears or drops after create()
        // is picked up by later calls; newBuilder reuses the base client's settings and only swaps
        // the socket factory.
        val client = chargerNetwork?.let { network ->
            okHttpClient
                .newBuilder()
                .socketFactory(network.socketFactory)
                .build()
        } ?: okHttpClient

        client.newCall(request)
    }
}
