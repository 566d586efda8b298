/*
 * Watches the collect step in PAYMENT_PROCESSING and chooses the next state from the card status
 * and the transaction summary. On entry it reuses the update logic, passing the same data as both
 * new and old, so a result already present at entry is acted on at once. The checks form one
 * priority chain: a pending confirmation wins, then an ongoing card read, then a payment, then an
 * error, and finally a removed card.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.hardware.emv.Confirmation
import com.stripe.teldedor.internal.common.transaction.TransactionState.ACCOUNT_SELECTION
import com.stripe.teldedor.internal.common.transaction.TransactionState.APPLICATION_SELECTION
import com.stripe.teldedor.internal.common.transaction.TransactionState.LANGUAGE_SELECTION
import com.stripe.teldedor.internal.common.transaction.TransactionState.PAYMENT_COMPLETE
import com.stripe.teldedor.internal.common.transaction.TransactionState.PAYMENT_PROCESSING
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PaymentProcessingHandler @Inject constructor() : TransactionStateHandler(
    state = PAYMENT_PROCESSING
) {

    /**
     * On entering, the current data is evaluated the same way as an update.
     */
    override fun onEnter(
        data: ApplicationData?,
        state: TransactionState?
    ) {
        // Null data on entry does nothing, and the handler waits for the next update.
        if (data != null) onApplicationDataUpdate(data, data)
    }

    override fun onApplicationDataUpdate(
        new: ApplicationData,
        old: ApplicationData?
    ) {
        val summary = new.summary
        val error = summary?.error
        val confirmation = summary?.confirmation
        val requiresConfirmation = confirmation != null
        val isProcessing = new.cardStatus == CardStatus.CARD_PROCESSING
        val isNoCard = new.cardStatus == CardStatus.NO_CARD
        val hasPayment = summary?.hasPayment == true

        // Because the chain uses else-if, a Pin confirmation ends the evaluation with no
        // transition, even if a payment or error is already set.
        if (requiresConfirmation) {
            when (confirmation) {
                is Confirmation.ApplicationSelection -> {
                    transitionTo(APPLICATION_SELECTION, "Application selection confirmation requested")
                }
                is Confirmation.AccountSelection -> {
                    transitionTo(ACCOUNT_SELECTION, "Account selection confirmation requested")
                }
                is Confirmation.LanguageSelection -> {
                    transitionTo(LANGUAGE_SELECTION, "Language selection confirmation requested")
                }
                is Confirmation.Pin -> {
                    // PIN confirmations need no transition here
                }
            }
        } else if (isProcessing) {
            // While the card is still processing, a payment or error in the same update is not
            // acted on until a later update.
            LOGGER.d("Waiting for card to finish processing")
        } else if (hasPayment) {
            transitionTo(PAYMENT_COMPLETE, "Collected successfully")
        } else if (error != null) {
            transitionTo(PAYMENT_COMPLETE, "Failed to collect: $error")
        } else if (isNoCard) {
            // This branch is reached only when there is no confirmation, no payment and no error;
            // any other card status requests no transition.
            transitionTo(PAYMENT_COMPLETE, "Card removed too soon")
        }
    }
}
