/*
 * Enables the reader on entry, then waits for a sign that a card or payment arrived and hands off
 * to PAYMENT_PROCESSING. Updates are checked in a fixed order. Card status wins over a summary
 * error, and an error wins over a completed payment: CARD_PROCESSING with an error gives reason
 * "Contact".
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.transaction.ChargeAttempt
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CollectHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(TransactionState.COLLECT) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        // Enabling is skipped for an ExtendedAttempt, which is the case COLLECT_PAYMENT_PRESENT
        // sends back here. If there is no reader configuration, nothing is enabled.
        if (data?.summary?.chargeAttempt !is ChargeAttempt.ExtendedAttempt) {
            data?.summary?.readerConfiguration?.let { readerController.enable(it) }
        }
    }

    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        if (new.cardStatus == CardStatus.CARD_PROCESSING) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Contact")
        } else if (new.cardStatus == CardStatus.CARD_NOT_WORKING) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Contact - bad insert")
        } else if (new.summary?.error != null) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Transaction error")
        } else if (new.summary?.hasPayment == true) {
            // Entered from magstripe or contactless
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Magstripe or contactless")
        }
    }
}
