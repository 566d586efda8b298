/*
 * Holds the final outcome of a payment and returns the reader to Ready once the card has been
 * taken out. On entry it hands the private isCardRemoved deferred to a background card-removal
 * wait and closes the payment session. complete() suspends on that deferred, posts a Finished
 * analytics event with the session token and status, clears the reader's payment-session flag, and
 * then asks the state machine for the Ready transition.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Analytics
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.cardreader.waitForCardRemovalInAsync
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Implementation of PaymentProcessed state.
 *
 * Final state of payment process containing:
 * - current card reader
 * - status
 * - payment session
 * Methods:
 * - complete() -> transitions to Ready
 */
internal class PaymentProcessedStateImpl(
    override val cardReader: CardReader,
    override val status: State.PaymentProcessed.Status,
    private val paymentSession: PaymentSession,
    private val stateMachine: StateMachine
) : State.PaymentProcessed() {

    /**
     * Deferred value to wait for card removal.
     */
    private var isCardRemoved: CompletableDeferred<Unit> = CompletableDeferred()

    override suspend fun complete(): StateTransitionResult<out State.Ready> {
        // Blocks completion until the card-removal wait started in onEnter completes this
        // deferred, so the move to Ready waits for the card to be taken out.
        isCardRemoved.await()
        Analytics.postEvent(
            AnalyticsEvent.AnalyticsTransactionStatusEvent.Finished(
                cardReader,
                paymentSession.uniqueToken,
                status
            )
        )
        // Cleared before the transition so the reader no longer counts as being in a payment
        // session once Ready is entered.
        cardReader.isInPaymentSession = false
        return stateMachine.transitToReady(this, cardReader)
    }

    override fun CoroutineScope.onEnter() {
        // Runs in the state's own scope, so the wait is tied to this state's coroutine lifecycle.
        cardReader.waitForCardRemovalInAsync(this, isCardRemoved)
        // The session is closed on entry because no further payment operations happen in this
        // final state; complete() still reads its uniqueToken afterwards for analytics.
        paymentSession.close()
    }

    override suspend fun onLeave() {
        // No cleanup needed for PaymentProcessed
    }
}
