package com.shopify.cardreader

import com.shopify.cardreader.internal.serialization.ConnectionStatusSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Connection status of the card reader.
 */
@Serializable(with = ConnectionStatusSerializer::class)
public sealed class ConnectionStatus {
    /**
     * The card reader is currently connecting.
     */
    public object Connecting : ConnectionStatus()

    /**
     * The card reader is currently connected.
     */
    public object Connected : ConnectionStatus()

    /**
     * The card reader is currently disconnecting.
     */
    public object Disconnecting : ConnectionStatus()

    /**
     * The card reader is currently disconnected.
     */
    public data class Disconnected(
        val error: ConnectionResult.Error? = null,
    ) : ConnectionStatus()
}
