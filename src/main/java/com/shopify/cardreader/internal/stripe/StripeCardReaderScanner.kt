/*
 * Turns Stripe reader discovery into a flow of card reader lists for one discovery method. scan
 * subscribes to wrapper events, then starts discovery with the configuration that
 * toDiscoveryConfiguration builds. Each scan result goes through buildCardReaderDevices and is
 * sent downstream. A failed discovery that shouldRetry accepts is restarted at most twice; any
 * other failure closes the flow with an error. Closing the flow cancels discovery and stops the
 * event collection.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderManagerConfig
import com.shopify.cardreader.SDKDiscoveryMethod
import com.shopify.cardreader.internal.CardReaderFactory
import com.shopify.cardreader.internal.CardReaderScanner
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.connectivity.STDiscoveryConfiguration
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

internal open class StripeCardReaderScanner(
    private val wrapper: StripeWrapper,
    private val config: () -> CardReaderManagerConfig,
    private val cardReaderFactory: CardReaderFactory,
) : CardReaderScanner {

    /**
     * Readers that the factory maps to null are dropped, so an empty list can still be emitted; no
     * last-connected timestamp is passed for scanned readers.
     */
    private fun buildCardReaderDevices(
        readers: List<STStripeReader>,
        discoveryMethod: SDKDiscoveryMethod,
    ): List<CardReader> {
        return readers.mapNotNull { reader ->
            cardReaderFactory.from(
                stripeReader = reader,
                lastConnectedTimestamp = null,
                method = discoveryMethod
            )
        }
    }

    /**
     * Methods other than the three Stripe cases named here fall back to Bluetooth; only the
     * internet configuration takes the location, and the others read the simulated flag from
     * config on each call.
     */
    private fun toDiscoveryConfiguration(
        discoveryMethod: SDKDiscoveryMethod,
        locationId: String?,
    ) : STDiscoveryConfiguration =
        when (discoveryMethod) {
            SDKDiscoveryMethod.STRIPE_LOCAL_MOBILE ->
                STDiscoveryConfiguration.Local(
                    simulated = config().simulatedReaderConfig.isSimulated
                )
            SDKDiscoveryMethod.STRIPE_INTERNET ->
                STDiscoveryConfiguration.Internet(locationId = locationId)
            SDKDiscoveryMethod.STRIPE_USB ->
                STDiscoveryConfiguration.Usb(
                    simulated = config().simulatedReaderConfig.isSimulated
                )
            else ->
                STDiscoveryConfiguration.Bluetooth(
                    simulated = config().simulatedReaderConfig.isSimulated
                )
        }

    override suspend fun scan(discoveryMethod: SDKDiscoveryMethod): Flow<List<CardReader>> = channelFlow {
        // Read once per scan, so every retry reuses the same location, which may be null.
        val locationId = config().teldeDorLocation?.locationId
        // Read and changed only inside the collector coroutine below.
        var retryCount = 0
        val collectJob = launch {
            // Subscribe before starting discovery so no events are missed
            val events = wrapper.subscribe()

            Logger.info(
                tag = "StripeCardReaderScanner",
                message = "Start reader discovery with discoveryMethod: $discoveryMethod location: $locationId"
            )

            wrapper.discoverReaders(toDiscoveryConfiguration(discoveryMethod, locationId))

            events.collect { event ->
                when (event) {
                    is StripeEvent.ScanResult -> {
                        // Each scan result sends the full current list, replacing the previous one
                        // rather than adding to it.
                        this@channelFlow.safeTrySend(buildCardReaderDevices(event.readers, discoveryMethod))
                    }

                    is StripeEvent.DiscoveryFailed -> {
                        // The count is checked before it is incremented, so retries run at counts
                        // 0 and 1; a third retryable failure takes the else branch.
                        if (StripeCardReaderScannerKt.shouldRetry(event) && retryCount < 2) {
                            if (event is StripeEvent.DiscoveryFailed.AlreadyConnectedToReader) {
                                // The connected reader is dropped before discovery restarts, since
                                // the failure reported one was already connected.
                                wrapper.disconnectReader()
                            }
                            Logger.info(
                                tag = "StripeCardReaderScanner",
                                message =
                                    "Retry reader discovery, discoveryMethod: $discoveryMethod location: $locationId retryCount: $retryCount"
                            )
                            wrapper.discoverReaders(toDiscoveryConfiguration(discoveryMethod, locationId))
                            retryCount++
                        } else {
                            // Closing with the mapped error ends the flow for collectors and runs
                            // the invokeOnClose block.
                            this@channelFlow.close(StripeCardReaderScannerKt.connectionResultError(event))
                        }
                    }

                    else -> Unit
                }
            }
        }

        // Runs on any close, whether an error or the collector cancelling, so native discovery
        // does not keep running after the flow ends.
        invokeOnClose {
            wrapper.cancelDiscoverReaders()
            collectJob.cancel()
        }
    }
}
