/*
 * Connects a Stripe reader over the internet through the StripeWrapper event stream, keeping the
 * reader it was built with until a Connected event replaces it. The connect call subscribes first,
 * starts the connection, then waits for the first decisive event. The location from the config and
 * the reader's serial number make up the connection configuration.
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

internal class StripeInternetConnection(
    private val stripeWrapper: StripeWrapper,
    private var stStripeReader: STStripeReader,
    private val config: () -> CardReaderManagerConfig,
) : StripeConnection {

    override suspend fun connect(scope: CoroutineScope): ConnectionResult {
        // Subscribing before connectReader lets the wait below see events that the connection
        // emits.
        val stripeEvents = stripeWrapper.subscribe()
        // Without a location in the config, this returns an Initialization error before any
        // connection attempt.
        stripeWrapper.connectReader(config().toInternetConnectionConfig() ?: return ConnectionResult.Error.Initialization, scope)
        // Scan results and Ready are skipped, so the first other event decides the result.
        val event = stripeEvents.filterNot { it is StripeEvent.ScanResult }.first { event -> event != StripeEvent.Ready }
        if (event is StripeEvent.Connected) {
            Logger.info("StripeInternetConnection", "Connection successful with reader: ${event.reader}")
            stStripeReader = event.reader
            return ConnectionResult.Success()
        } else {
            Logger.info("StripeInternetConnection", "Connection failed with event: $event")
            return ConnectionResult.Error.Unknown
        }
    }

    override suspend fun disconnect() { stripeWrapper.disconnectReader() }

    override val reader: STStripeReader
        get() = stStripeReader

    override val deviceName: String
        get() = "POS Go (${reader.serialNumber?.takeLast(n = 4)})"

    override val deviceType: CardReaderType
        get() = CardReaderType.ETNA_COUNTER_TOP

    /**
     * This is set once at construction from the initial reader's serial, which must be non-null.
     */
    override val connectionInterface: ConnectionInterface.Internet = ConnectionInterface.Internet(identifier = stStripeReader.serialNumber!!)

    private fun CardReaderManagerConfig.toInternetConnectionConfig(): STConnectionConfiguration.Internet? {
        return this.teldeDorLocation?.let {
            STConnectionConfiguration.Internet(locationId = it.locationId, reader.serialNumber)
        }
    }
}
