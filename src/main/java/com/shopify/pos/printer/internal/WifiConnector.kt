/*
 * Joins a Wi-Fi network by SSID, with an optional WPA2 passphrase, through
 * ConnectivityManager.requestNetwork, and suspends until the system reports the network available
 * (true) or unavailable (false). The factory resolves the ConnectivityManager once. connect stores
 * its callback so that disconnect can later unregister it and release the request.
 */
package com.shopify.pos.printer.internal

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

sealed class WifiConnector {
    abstract suspend fun connect(ssid: String, password: String? = null): Boolean
    abstract fun disconnect()

    companion object {
        // The provider is called once, here, and WifiConnectorImpl keeps the result.
        operator fun invoke(connectivityManagerProvider: () -> ConnectivityManager): WifiConnector =
            WifiConnectorImpl(connectivityManagerProvider())
    }

    class WifiConnectorImpl(private val connectivityManager: ConnectivityManager) : WifiConnector() {
        /**
         * Holds only the latest callback, so a second connect overwrites it, and disconnect then
         * unregisters only the most recent request.
         */
        private var networkCallbackApi29: ConnectivityManager.NetworkCallback? = null

        override suspend fun connect(ssid: String, password: String?): Boolean =
            suspendCancellableCoroutine { continuation ->
                val networkCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        // The isActive guard stops a second availability event, or one after
                        // cancellation, from resuming an already finished continuation, which
                        // would throw.
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }

                    override fun onUnavailable() {
                        super.onUnavailable()
                        if (continuation.isActive) {
                            // Called when no matching network appears within the request timeout,
                            // so connect returns false.
                            continuation.resume(false)
                        }
                    }
                }

                this.networkCallbackApi29 = networkCallback

                // The timeout is 60 * 1000 = 60000 ms. The callback stays registered after connect
                // returns true, which keeps the requested network until disconnect.
                connectivityManager.requestNetwork(
                    createNetworkRequest(ssid, password),
                    networkCallback,
                    60 * 1000
                )
            }

        override fun disconnect() {
            networkCallbackApi29?.let { callback ->
                connectivityManager.unregisterNetworkCallback(callback)
                networkCallbackApi29 = null
            }
        }

        private fun createNetworkRequest(ssid: String, password: String?): NetworkRequest {
            val builder: WifiNetworkSpecifier.Builder = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)

            // With a null password only the SSID is set, which describes an open network.
            if (password != null) {
                builder.setWpa2Passphrase(password)
            }

            val wifiNetworkSpecifier = builder.build()

            // The Wi-Fi transport and the specifier together restrict the request to the given
            // SSID.
            return NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build()
        }
    }
}
