/*
 * Routes a scan request to the scanner for the given discovery method; every Stripe method goes to
 * the first StripeCardReaderScanner in the list.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.SDKDiscoveryMethod
import com.shopify.cardreader.internal.stripe.StripeCardReaderScanner
import kotlinx.coroutines.flow.Flow

internal class CardReaderScannerImpl(
    val cardReaderScanners: List<CardReaderScanner>
) : CardReaderScanner {

    override suspend fun scan(method: SDKDiscoveryMethod): Flow<List<CardReader>> {
        return when (method) {
            SDKDiscoveryMethod.STRIPE_INTERNET,
            SDKDiscoveryMethod.STRIPE_USB,
            SDKDiscoveryMethod.STRIPE_BLUETOOTH,
            SDKDiscoveryMethod.STRIPE_LOCAL_MOBILE -> {
                // first() throws NoSuchElementException if the list holds no
                // StripeCardReaderScanner.
                cardReaderScanners.filterIsInstance<StripeCardReaderScanner>().first().scan(method)
            }
            SDKDiscoveryMethod.UNKNOWN -> {
                // UNKNOWN has no scanner, so it fails with an exception naming the method.
                throw DiscoveryMethodNotFoundException((method))
            }
        }
    }

    class DiscoveryMethodNotFoundException(sdkDiscoveryMethod: SDKDiscoveryMethod) :
        RuntimeException("Failed to find a reader with config: " + sdkDiscoveryMethod)
}
