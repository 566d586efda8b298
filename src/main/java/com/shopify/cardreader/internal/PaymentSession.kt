/*
 * Gives payment states control over waiting for a card, a stream of reader events to react to, and
 * a way to end the session.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.EntryMode
import kotlinx.coroutines.flow.Flow

/**
 * One payment taken on a reader: waiting for the card, and the events the reader reports.
 */
internal interface PaymentSession {
    suspend fun startWaitingForCard(entryModes: Set<EntryMode>)

    suspend fun stopWaitingForCard()

    val uniqueToken: String

    val events: Flow<PaymentEvent>

    fun close()
}
