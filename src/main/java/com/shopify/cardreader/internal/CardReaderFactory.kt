/*
 * Turns Stripe reader data into CardReader objects, either from a freshly discovered
 * STStripeReader or from a stored CardReaderEntry. A discovered reader is first checked against
 * its discovery method. It is then wrapped in an internet, USB or Bluetooth connection, and the
 * resulting StripeCardReader is kept in a cache so that repeated discoveries of the same reader
 * return the same instance. Both factory methods write to that one cache, so restoring an entry
 * can replace a reader that discovery created earlier under the same key. The config is passed on
 * to connections and readers as a lambda rather than read here.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderManagerConfig
import com.shopify.cardreader.CardReaderManufacturer
import com.shopify.cardreader.SDKDiscoveryMethod
import com.shopify.cardreader.getIdentifier
import com.shopify.cardreader.internal.stripe.StripeBluetoothConnection
import com.shopify.cardreader.internal.stripe.StripeCardReader
import com.shopify.cardreader.internal.stripe.StripeInternetConnection
import com.shopify.cardreader.internal.stripe.StripeLocationProvider
import com.shopify.cardreader.internal.stripe.StripeUsbConnection
import com.shopify.cardreader.isSameType
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import com.stripe.stripeterminal.external.models.DeviceType
import kotlinx.coroutines.CoroutineDispatcher

internal class CardReaderFactory(
    private val stripeWrapper: StripeWrapper,
    private val config: () -> CardReaderManagerConfig,
    private val stripeLocationProvider: StripeLocationProvider,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Keyed by connection identifier for discovered readers and by entry address for restored
     * ones; nothing here ever removes an entry.
     */
    private val cardReaderCache: MutableMap<String, CardReader> = mutableMapOf()

    fun from(
        stripeReader: STStripeReader,
        lastConnectedTimestamp: Long?,
        method: SDKDiscoveryMethod? = null
    ): CardReader? {
        // Yields null when the reader lacks what its method needs, for example a USB reader whose
        // serial number is null.
        return if (validReaderOrNull(stripeReader, method) != null) {
            // A null method, or any method not listed here such as STRIPE_LOCAL_MOBILE, falls to
            // the Bluetooth branch, the same grouping validReaderOrNull uses.
            val cardReaderConnection = when (method) {
                SDKDiscoveryMethod.STRIPE_INTERNET -> {
                    StripeInternetConnection(stripeWrapper, stripeReader, config)
                }
                SDKDiscoveryMethod.STRIPE_USB -> {
                    StripeUsbConnection(stripeWrapper, config, stripeReader, coroutineDispatcher)
                }
                else -> {
                    StripeBluetoothConnection(stripeWrapper, config, stripeReader, coroutineDispatcher)
                }
            }

            val identifier = cardReaderConnection.connectionInterface.getIdentifier()

            // A cached reader is reused only when its connection is of the same kind as the new
            // one. If the same identifier is first seen over Bluetooth and later over USB, a new
            // reader replaces the cached one. On reuse, the connection built above goes unused.
            if (
                cardReaderCache[identifier]?.connectionInterface?.isSameType(
                    cardReaderConnection.connectionInterface
                ) == true
            ) {
                cardReaderCache[identifier]
            } else {
                val stripeCardReader = StripeCardReader(
                    stripeWrapper,
                    stripeLocationProvider,
                    cardReaderConnection,
                    coroutineDispatcher,
                    config,
                    lastConnectedTimestamp
                )
                cardReaderCache[identifier] = stripeCardReader
                stripeCardReader
            }
        } else {
            null
        }
    }

    /**
     * Rebuilds a reader from a stored entry, always over Bluetooth and always as a new instance
     * that overwrites any cached reader with that address.
     */
    fun from(cardReaderEntry: CardReaderEntry): CardReader {
        return when (cardReaderEntry.manufacturer) {
            CardReaderManufacturer.STRIPE -> {
                val cardReaderConnection =
                    StripeBluetoothConnection(
                        stripeWrapper,
                        config,
                        cardReaderEntry.address,
                        cardReaderEntry.deviceName,
                        cardReaderEntry.type,
                        coroutineDispatcher
                    )

                val stripeCardReader = StripeCardReader(
                    stripeWrapper,
                    stripeLocationProvider,
                    cardReaderConnection,
                    coroutineDispatcher,
                    config,
                    cardReaderEntry.lastConnectedTimestamp
                )
                cardReaderCache[cardReaderEntry.address] = stripeCardReader
                stripeCardReader
            }

            else -> {
                // Any manufacturer other than STRIPE, including null, ends here.
                throw IllegalStateException(
                    "Can't create reader of manufacturer ${cardReaderEntry.manufacturer}"
                )
            }
        }
    }

    private fun validReaderOrNull(
        stripeReader: STStripeReader,
        method: SDKDiscoveryMethod?
    ) = when (method) {
        // Internet readers must be ETNA devices with a serial number; any other device type is
        // rejected even with a serial.
        SDKDiscoveryMethod.STRIPE_INTERNET -> {
            stripeReader.takeIf {
                it.deviceType == DeviceType.ETNA && it.serialNumber != null
            }
        }
        SDKDiscoveryMethod.STRIPE_USB -> {
            stripeReader.takeIf {
                it.serialNumber != null
            }
        }
        else -> { // Bluetooth
            stripeReader.takeIf {
                it.bluetoothDevice != null
            }
        }
    }
}
