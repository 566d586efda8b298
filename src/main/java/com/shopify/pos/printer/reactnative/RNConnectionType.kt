package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.model.ConnectionType

/**
 * Converts a [ConnectionType] from the domain model to a corresponding string
 * representation for use in React Native.
 *
 * @return A string identifying the connection type:
 * - "USB" for [ConnectionType.USB]
 * - "BLUETOOTH" for [ConnectionType.SIMULATED_BLUETOOTH] or [ConnectionType.BLUETOOTH]
 * - "NETWORK" for [ConnectionType.SIMULATED_NETWORK] or [ConnectionType.NETWORK]
 * - "LIGHTNING_OR_BLUETOOTH" for [ConnectionType.LIGHTNING_OR_BLUETOOTH]
 */
fun ConnectionType.toConnectionType(): String =
    when (this) {
        ConnectionType.USB -> "USB"
        // Simulated and real Bluetooth both become "BLUETOOTH", so the React Native side cannot
        // tell them apart.
        ConnectionType.SIMULATED_BLUETOOTH, ConnectionType.BLUETOOTH -> "BLUETOOTH"
        // Simulated network likewise collapses into "NETWORK".
        ConnectionType.SIMULATED_NETWORK, ConnectionType.NETWORK -> "NETWORK"
        ConnectionType.LIGHTNING_OR_BLUETOOTH -> "LIGHTNING_OR_BLUETOOTH"
    }

/**
 * Converts a String representation of a discovery type into the corresponding [DiscoveryType].
 *
 * @receiver The string representation of the discovery type.
 * @return The corresponding [DiscoveryType] enum value.
 * @throws IllegalArgumentException if the string doesn't match any known discovery type.
 */
fun String.toDomainDiscoveryType(): DiscoveryType =
    when (this) {
        "NETWORK" -> DiscoveryType.NETWORK
        "USB" -> DiscoveryType.USB
        "BLUETOOTH" -> DiscoveryType.BLUETOOTH
        "LIGHTNING_OR_BLUETOOTH" -> DiscoveryType.LIGHTNING_OR_BLUETOOTH
        else -> throw IllegalArgumentException("Unknown discovery type: $this")
    }
