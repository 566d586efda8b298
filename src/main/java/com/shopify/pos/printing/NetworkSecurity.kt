/*
 * Names the Wi-Fi security modes and pairs each one with its text value, which a custom serializer
 * uses. The lookup below maps text back to an entry.
 */
package com.shopify.pos.printing

import com.shopify.pos.internal.serialization.NetworkSecuritySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = NetworkSecuritySerializer::class)
public enum class NetworkSecurity(public val value: String) {
    WPA2_AES(value = "WPA2/AES"),
    WPA2_TKIP(value = "WPA2/TKIP"),
    WPA_AES(value = "WPA/AES"),
    WPA_TKIP(value = "WPA/TKIP"),
    NONE(value = "NONE");

    companion object {
        /**
         * Needs an exact, case-sensitive match, and "first" throws NoSuchElementException when no
         * entry has this text.
         */
        public fun findByValue(value: String): NetworkSecurity {
            return NetworkSecurity.values().first { it.value == value }
        }
    }
}
