/*
 * Lets printer code run work on a chosen network and read the BSSID of the current Wi-Fi access
 * point.
 */
package com.shopify.pos.printer.internal.network

interface NetworkUtils {
    /**
     * Runs the block while bound to a network and resumes with its result.
     */
    suspend fun <T> withBoundNetwork(block: suspend () -> T): T

    /**
     * Null when no BSSID is available.
     */
    fun getCurrentNetworkBssid(): String?
}
