/*
 * Pairs the Wi-Fi manager's scan results with the connectivity manager's network requests.
 * scanResults is shared: the scan loop runs only while it has subscribers, and replay 1 hands a
 * new subscriber the latest list at once. connect first calls disconnect, then requests a Wi-Fi
 * network without the internet capability and suspends until the system reports it available or
 * unavailable. The single networkCallback field links connect to disconnect, which clears the
 * process binding and releases the request.
 */
package com.shopify.pos.printer.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Scans for nearby Wi-Fi access points every 30 seconds while someone collects scanResults, and
 * joins a printer's own access point by SSID, or by BSSID when given a MAC address. The process
 * stays bound to the joined network until disconnect.
 */
class AccessPointManager(
    context: Context,
    backgroundScope: CoroutineScope,
) {
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Holds the callback of the one outstanding request; null when nothing is requested.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * startScan and the scanResults getter are deprecated platform calls. The scan completes
     * asynchronously, so the list read right after startScan can be from an earlier scan.
     */
    @Suppress("DEPRECATION")
    val scanResults: Flow<List<ScanResult>> = flow {
        while (currentCoroutineContext().isActive) {
            wifiManager.startScan()
            // orEmpty turns a null list into an empty one, so collectors never receive null.
            emit(wifiManager.scanResults.orEmpty())
            delay(30_000)
        }
    }.shareIn(backgroundScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Returns true once the network is available and the process is bound to it, and false when
     * the system reports it unavailable. A value of six colon-separated hex pairs is taken as a
     * BSSID; anything else is taken as an SSID.
     */
    suspend fun connect(ssid: String, password: String? = null): Boolean {
        // Releases any earlier request and binding first, so networkCallback only ever holds one
        // callback.
        disconnect()
        val specifier = WifiNetworkSpecifier.Builder().apply {
            if (MAC_ADDRESS.matches(ssid)) setBssid(MacAddress.fromString(ssid)) else setSsid(ssid)
            // A null or empty password leaves the specifier without a WPA2 passphrase.
            if (!password.isNullOrEmpty()) setWpa2Passphrase(password)
        }.build()
        // Removing the internet capability lets the request match an access point that offers no
        // internet route, such as a printer's own.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        Logger.debug("AccessPointManager", "Connecting to access point $ssid")
        return suspendCancellableCoroutine { continuation ->
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Binds the whole process, so its later sockets use this network until
                    // disconnect clears the binding.
                    connectivityManager.bindProcessToNetwork(network)
                    // The isActive check keeps a second onAvailable for the same request from
                    // resuming a continuation that has already been resumed or cancelled.
                    if (continuation.isActive) continuation.resume(true)
                }

                // Fires when no matching network is found, and the caller then gets false.
                override fun onUnavailable() {
                    if (continuation.isActive) continuation.resume(false)
                }
            }
            // Stored before requestNetwork so that disconnect can find and release this request.
            networkCallback = callback
            connectivityManager.requestNetwork(request, callback)
        }
    }

    fun disconnect() {
        // Does nothing when no request is held, so calling it twice or before any connect has no
        // effect.
        val callback = networkCallback ?: return
        // Cleared before the system calls, so the same callback is never unregistered twice
        // through this field.
        networkCallback = null
        // Clearing the binding before releasing the request returns the process's traffic to the
        // default network.
        connectivityManager.bindProcessToNetwork(null)
        connectivityManager.unregisterNetworkCallback(callback)
    }

    private companion object {
        /**
         * matches needs the whole string to fit, so an SSID that merely contains a MAC-like part
         * is still treated as an SSID.
         */
        val MAC_ADDRESS = Regex("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")
    }
}
