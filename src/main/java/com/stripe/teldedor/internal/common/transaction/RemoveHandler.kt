/*
 * Decides when REMOVE ends by checking the connection state and card status in each update.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.readerconnection.ConnectionState
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.teldedor.internal.common.transaction.TransactionState.DISCONNECT
import com.stripe.teldedor.internal.common.transaction.TransactionState.EMPTY
import com.stripe.teldedor.internal.common.transaction.TransactionState.REMOVE
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class RemoveHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(state = REMOVE) {

    /**
     * Waits for the card to be removed before returning to EMPTY, unless a disconnect is requested.
     */
    override fun onApplicationDataUpdate(
        new: ApplicationData,
        old: ApplicationData?
    ) {
        val noCard = new.cardStatus == CardStatus.NO_CARD
        // The disconnect check comes first, so an update that reports both DISCONNECTING and
        // NO_CARD goes to DISCONNECT, not EMPTY.
        if (new.connectionSummary?.state == ConnectionState.DISCONNECTING) {
            transitionTo(DISCONNECT)
        } else if (noCard) {
            // Any card status other than NO_CARD, including null, keeps the handler waiting for a
            // later update.
            transitionTo(EMPTY, "Card removed, transaction already cancelled")
        }
    }
}
