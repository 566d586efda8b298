/*
 * Flat serializable form of ConnectionStatus, one constant per state, with no error payload.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

import kotlinx.serialization.Serializable

@Serializable
public enum class ConnectionStatusDescriptor {
    Connecting,
    Connected,
    Disconnecting,
    Disconnected,
}
