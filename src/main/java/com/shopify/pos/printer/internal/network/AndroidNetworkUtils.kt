/*
 * Runs a suspending block with the whole process bound to a Wi-Fi network, and reads the BSSID
 * from the Wi-Fi connection info.
 */
package com.shopify.pos.printer.internal.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

/**
 * NetworkUtils over Android's connectivity and Wi-Fi services: the block runs with the process
 * bound to the current Wi-Fi network, and the binding is dropped afterwards even when it throws.
 */
class AndroidNetworkUtils(context: Context) : NetworkUtils {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    override suspend fun <T> withBoundNetwork(block: suspend () -> T): T {
        // Takes the first entry of allNetworks that reports Wi-Fi transport. If none does,
        // wifiNetwork is null, and binding null leaves the process unbound while the block runs.
        val wifiNetwork = connectivityManager.allNetworks.firstOrNull { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }
        connectivityManager.bindProcessToNetwork(wifiNetwork)
        return try {
            block()
        } finally {
            // The unbinding sits in finally, so once the block returns or throws the process has
            // no bound network, whatever binding it had before.
            connectivityManager.bindProcessToNetwork(null)
        }
    }

    @Suppress("DEPRECATION")
    override fun getCurrentNetworkBssid(): String? = wifiManager.connectionInfo?.bssid
}
