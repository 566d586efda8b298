/*
 * Describes one reader connection through the payment SDK wrapper: the reader, which may be null,
 * its type, name and interface, and suspend calls to connect, which takes the caller's coroutine
 * scope and returns a ConnectionResult, and to disconnect.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import com.shopify.cardreader.ConnectionResult
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import kotlinx.coroutines.CoroutineScope

/**
 * One way of reaching a reader through the payment SDK wrapper (Bluetooth, USB, local, internet or
 * handoff).
 */
internal interface StripeConnection {
    val reader: STStripeReader?
    val deviceType: CardReaderType
    val deviceName: String
    val connectionInterface: ConnectionInterface

    suspend fun connect(scope: CoroutineScope): ConnectionResult

    suspend fun disconnect()
}
