/*
 * Serializable connection lifecycle states; only Disconnected carries data, an optional
 * ConnectionResult.Error that defaults to null.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

import kotlinx.serialization.Serializable

@Serializable
sealed class ConnectionStatus {
    data object Connecting : ConnectionStatus()
    data object Connected : ConnectionStatus()
    data object Disconnecting : ConnectionStatus()
    data class Disconnected(val error: ConnectionResult.Error? = null) : ConnectionStatus()
}
