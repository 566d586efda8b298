/*
 * Tracks the device's local IPv4 addresses, one per transport type in LocalNetworkConnection.Type,
 * and notifies a single listener when they change. Every connectivity event reruns a full scan.
 * The scan combines Wi-Fi details from WifiManager with addresses found by walking the network
 * interfaces. It replaces localNetworkConnections and notifies only when the result differs.
 */
package com.shopify.pos.customerview.common.internal.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.annotation.VisibleForTesting
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Locale
import timber.log.Timber

internal class NetworkManager(
    private val wifiManager: WifiManager,
    connectivityManager: ConnectivityManager,
    private var networkRequestBuilder: NetworkRequest.Builder = NetworkRequest.Builder()
) {
    /**
     * Only one listener is kept; a later registerNetworkCallback replaces the earlier one.
     */
    private var registeredCallback: NetworkManagerCallback? = null

    var localNetworkConnections: Array<LocalNetworkConnection> = arrayOf()
        private set

    init {
        // Adds every type's transport, so the one request matches networks of any of them.
        LocalNetworkConnection.Type.values()
            .forEach { networkRequestBuilder = networkRequestBuilder.addTransportType(it.toNetworkCapability()) }
        connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                updateLocalNetworkConnections()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                updateLocalNetworkConnections()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                updateLocalNetworkConnections()
            }
        })
        // This is the initial scan; no listener exists yet, so it fills the array without
        // notifying anyone.
        updateLocalNetworkConnections()
    }

    private fun currentIpAddressFromNetworkInterface(type: LocalNetworkConnection.Type): String? {
        try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = interfaces.nextElement()
                // The match is a case-sensitive substring test, and the first up interface that
                // matches decides the result even if it has no IPv4 address.
                if (networkInterface.isUp && networkInterface.name.contains(type.toInterfaceName(), ignoreCase = false)) {
                    return getCurrentIpAddressForInterface(networkInterface)
                }
            }
        } catch (exception: SocketException) {
            // On failure the type simply gets no entry in this scan.
            Timber.e(exception, "Unable to get IP addresses.")
        }
        return null
    }

    private fun getCurrentIpAddressForInterface(networkInterface: NetworkInterface): String? {
        for (address: InetAddress in networkInterface.inetAddresses) {
            if (!address.isLoopbackAddress && address is Inet4Address) {
                return address.hostAddress
            }
        }
        return null
    }

    private fun updateLocalNetworkConnections() {
        var localNetworkConnections = ArrayList<LocalNetworkConnection>()
        val connectionInfo: WifiInfo? = wifiManager.connectionInfo
        val ssid: String? = connectionInfo?.ssid
        val wifiName: String? = if (connectionInfo != null && ssid != null) {
            // Strips any double quotes around the SSID.
            ssid.replace("\"", "")
        } else {
            null
        }

        val byteArray: ByteArray? = connectionInfo?.ipAddress?.let { toByteArray(it) }
        var wifiAddress: String? = null

        byteArray?.let {
            // The bytes from toByteArray are reversed in place, so [1, 2, 3, 4] becomes [4, 3, 2,
            // 1], before being read as an IPv4 address.
            reverseByteArray(byteArray)
            wifiAddress = InetAddress.getByAddress(byteArray).hostAddress
        }

        LocalNetworkConnection.Type.values().forEach { type ->
            currentIpAddressFromNetworkInterface(type)?.let { address ->
                val name = if (wifiAddress == address && type == LocalNetworkConnection.Type.WIFI) {
                    wifiName
                } else {
                    null
                }
                localNetworkConnections.add(
                    LocalNetworkConnection(type, address, name)
                )
            }
        }

        // Compares element by element with equals; an unchanged scan, such as one from a repeated
        // capability event, neither replaces the array nor calls the listener.
        if (!this.localNetworkConnections.contentDeepEquals(localNetworkConnections.toTypedArray())) {
            this.localNetworkConnections = localNetworkConnections.toTypedArray()
            registeredCallback?.onUpdate()
        }
    }

    @VisibleForTesting
    internal fun convertIpAddressToString(i: Int) = String.format(
        Locale.getDefault(), "%d.%d.%d.%d",
        i and 0xFF,
        i shr 8 and 0xFF,
        i shr 16 and 0xFF,
        i shr 24 and 0xFF
    )

    fun registerNetworkCallback(callback: NetworkManagerCallback) {
        this.registeredCallback = callback
        // Calls the listener at once, so it sees the current array without waiting for a network
        // event.
        callback.onUpdate()
    }

    fun reverseByteArray(array: ByteArray) {
        // An odd-length array keeps its middle byte; a length of 0 or 1 is left unchanged.
        for (i in 0 until array.size / 2) {
            val temp = array[i]
            array[i] = array[array.size - i - 1]
            array[array.size - i - 1] = temp
        }
    }
}
