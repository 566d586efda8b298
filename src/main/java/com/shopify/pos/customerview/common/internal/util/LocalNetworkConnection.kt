/*
 * Describes a local network link as a serializable record of transport type, IP and optional SSID,
 * where each type maps to an Android transport constant and an interface name prefix.
 */
package com.shopify.pos.customerview.common.internal.util

import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import kotlinx.serialization.Serializable

@Serializable
data class LocalNetworkConnection(
    val type: Type,
    val ip: String,
    val ssid: String?,
) {
    enum class Type {
        ETHERNET,
        WIFI;

        fun toNetworkCapability(): Int {
            return when (this) {
                ETHERNET -> TRANSPORT_ETHERNET
                WIFI -> TRANSPORT_WIFI
            }
        }

        /**
         * Returns a bare prefix with no index, for example "eth" for ETHERNET.
         */
        fun toInterfaceName(): String {
            return when (this) {
                ETHERNET -> "eth"
                WIFI -> "wlan"
            }
        }
    }
}
