/*
 * Describes how to reach a Stripe reader over Bluetooth. The two public constructors both feed the
 * private one: one starts from a discovered reader and takes its Bluetooth device address, the
 * other from a bare device address with an optional name and type. That single stored address is
 * used twice, in the connection configuration rebuilt from the current config on each read and as
 * the identifier of the Bluetooth connection interface.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.CardReaderManagerConfig
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import kotlinx.coroutines.CoroutineDispatcher

internal class StripeBluetoothConnection private constructor(
    private val stripeWrapper: StripeWrapper,
    private val config: () -> CardReaderManagerConfig,
    // _reader is null when connecting by device address
    _reader: STStripeReader?,
    private val readerName: String?,
    private val readerType: CardReaderType?,
    private val readerConnectionAddress: String,
    private val coroutineDispatcher: CoroutineDispatcher,
) : StripeBaseConnection(
    stripeWrapper,
    _reader,
    readerName,
    readerType,
    coroutineDispatcher,
) {
    /**
     * reader.bluetoothDevice must be non-null, because the !! throws NullPointerException
     * otherwise; name and type are passed on as null.
     */
    constructor(
        stripeWrapper: StripeWrapper,
        config: () -> CardReaderManagerConfig,
        reader: STStripeReader,
        coroutineDispatcher: CoroutineDispatcher,
    ) : this(
        stripeWrapper = stripeWrapper,
        config = config,
        _reader = reader,
        readerName = null,
        readerType = null,
        readerConnectionAddress = reader.bluetoothDevice!!.address,
        coroutineDispatcher = coroutineDispatcher,
    )

    /**
     * No reader object exists on this path, so the base receives a null reader together with the
     * caller's name and type.
     */
    constructor(
        stripeWrapper: StripeWrapper,
        config: () -> CardReaderManagerConfig,
        deviceAddress: String,
        readerName: String?,
        readerType: CardReaderType?,
        coroutineDispatcher: CoroutineDispatcher,
    ) : this(
        stripeWrapper = stripeWrapper,
        config = config,
        _reader = null,
        readerName = readerName,
        readerType = readerType,
        readerConnectionAddress = deviceAddress,
        coroutineDispatcher = coroutineDispatcher,
    )

    /**
     * Recomputed on every read, so it reflects the config provider's current state.
     */
    override val configuration: STConnectionConfiguration? get() {
        // A missing teldeDorLocation means there is nothing to connect with, and the getter yields
        // null.
        val stripeConfig = config().teldeDorLocation ?: return null
        // config() is called again here, so the simulated flag comes from a separate call to the
        // provider than the location.
        return STConnectionConfiguration.Bluetooth(
            config().simulatedReaderConfig.isSimulated,
            stripeConfig.locationId,
            readerConnectionAddress,
        )
    }

    /**
     * Built once at construction from the same address the configuration uses.
     */
    override val connectionInterface = ConnectionInterface.Bluetooth(
        identifier = readerConnectionAddress
    )
}
