/*
 * Describes a USB link to a Stripe card reader, built either from a discovered reader or from a
 * stored serial number with an optional name and type. The serial number feeds both the USB
 * connection interface and the connection configuration. The configuration is rebuilt from
 * config() on each read.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.CardReaderManagerConfig
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import kotlinx.coroutines.CoroutineDispatcher

internal class StripeUsbConnection private constructor(
    private val stripeWrapper: StripeWrapper,
    private val config: () -> CardReaderManagerConfig,
    reader: STStripeReader?,
    private val readerName: String?,
    private val readerType: CardReaderType?,
    serialNumber: String,
    private val coroutineDispatcher: CoroutineDispatcher,
) : StripeBaseConnection(stripeWrapper, reader, readerName, readerType, coroutineDispatcher) {


    private val serialNumber = serialNumber

    override val connectionInterface: ConnectionInterface.Usb = ConnectionInterface.Usb(serialNumber)

    /**
     * Needs a reader with a serial number; a null one throws NullPointerException here.
     */
    constructor(stripeWrapper: StripeWrapper, config: () -> CardReaderManagerConfig, reader: STStripeReader, coroutineDispatcher: CoroutineDispatcher) : this(
        stripeWrapper,
        config,
        reader,
        null,
        null,
        reader.serialNumber!!,
        coroutineDispatcher
    )
    /**
     * Used without a reader object, so the base class gets a null reader.
     */
    constructor(stripeWrapper: StripeWrapper, config: () -> CardReaderManagerConfig, serialNumber: String, readerName: String?, readerType: CardReaderType?, coroutineDispatcher: CoroutineDispatcher) : this(
        stripeWrapper, config, null, readerName, readerType, serialNumber, coroutineDispatcher
    )

    /**
     * Null when teldeDorLocation is unset; otherwise a USB configuration with its locationId and
     * the simulation flag, read by a second config() call.
     */
    override val configuration: STConnectionConfiguration? get() {
        return config().teldeDorLocation?.let {
            STConnectionConfiguration.Usb(config().simulatedReaderConfig.isSimulated, it.locationId, serialNumber)
        }
    }
}
