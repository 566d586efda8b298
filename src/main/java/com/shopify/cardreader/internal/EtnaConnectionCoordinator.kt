/*
 * Builds a Stripe card reader that uses a handoff connection and registers it with the card reader
 * provider. The reader, its connection and the coordinator share the same wrapper, location
 * provider, dispatcher and configuration supplier.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReaderManagerConfig
import com.shopify.cardreader.internal.stripe.StripeCardReader
import com.shopify.cardreader.internal.stripe.StripeHandoffConnection
import com.shopify.cardreader.internal.stripe.StripeLocationProvider
import com.shopify.pos.stripewrapper.StripeWrapper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Class responsible for configuring the connection to the ETNA device
 */
internal class EtnaConnectionCoordinator(
    private val cardReaderProvider: CardReaderProvider,
    private val stripeWrapper: StripeWrapper,
    private val config: () -> CardReaderManagerConfig,
    private val stripeLocationProvider: StripeLocationProvider,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Each call builds a fresh reader and passes it to the provider; nothing here checks for one
     * added earlier.
     */
    suspend fun setupEtnaReader() {
        // Config is passed as a supplier, so the reader and connection can read the current
        // configuration when they use it rather than a snapshot taken here.
        val stripeCardReader: StripeCardReader = StripeCardReader(
            stripeWrapper = stripeWrapper,
            stripeLocationProvider = stripeLocationProvider,
            StripeHandoffConnection(stripeWrapper, config),
            coroutineDispatcher = coroutineDispatcher,
            config = config,
            lastConnectedTimestamp = null,
        )
        // The reader is added with no prior connection time, since lastConnectedTimestamp is null.
        cardReaderProvider.add(stripeCardReader)
    }
}
