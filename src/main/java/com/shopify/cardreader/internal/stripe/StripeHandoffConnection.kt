/*
 * Connects a Stripe reader in handoff mode through the StripeWrapper and remembers the reader on
 * success. connect subscribes to wrapper events, checks the config's teldeDorLocation, starts the
 * connection, then waits for the deciding event; a Connected event stores the reader that reader
 * and deviceName expose.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.CardReaderManagerConfig
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first

internal class StripeHandoffConnection(
    private val stripeWrapper: StripeWrapper,
    private val config: () -> CardReaderManagerConfig,
) : StripeConnection {

    private var _reader: STStripeReader? = null

    override val connectionInterface: ConnectionInterface = ConnectionInterface.Handoff

    override suspend fun connect(scope: CoroutineScope): ConnectionResult {
        // Subscribing happens before connectReader so the flow exists when connection events
        // arrive.
        val emittsFlow = stripeWrapper.subscribe()
        // Without teldeDorLocation no connection is attempted and Initialization is returned.
        if (config().teldeDorLocation == null) return ConnectionResult.Error.Initialization
        stripeWrapper.connectReader(
            STConnectionConfiguration.Handoff,
            scope
        )
        // Suspends until the first event that is neither a scan result nor Ready; any such event
        // other than Connected counts as failure.
        val result = emittsFlow
            .filterNot { it is StripeEvent.ScanResult }
            .first { it != StripeEvent.Ready }

        return if (result is StripeEvent.Connected) {
            Logger.info("StripeHandoffConnection", "Connection successful with reader: ${result.reader}")
            // Disconnect does not clear this, so the last reader stays reported.
            _reader = result.reader
            ConnectionResult.Success()
        } else {
            Logger.info("StripeHandoffConnection", "Connection failed with event: $result")
            ConnectionResult.Error.Unknown
        }
    }

    override suspend fun disconnect() {
        stripeWrapper.disconnectReader()
    }

    override val deviceName: String
        get() = "ETNA (${reader?.serialNumber?.takeLast(4)})"

    override val deviceType: CardReaderType
        get() = CardReaderType.ETNA

    override val reader: STStripeReader?
        get() = _reader

}
