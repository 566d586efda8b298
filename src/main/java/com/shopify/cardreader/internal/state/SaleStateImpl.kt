/*
 * Represents the point after a card has been read, where the caller decides what happens to the
 * payment. approve, cancel and decline each log a line and hand the same reader and payment
 * session to a different state-machine transition, so the session carries over into the processed
 * state. Entering the state posts one card-read analytics event, chosen by the card data's entry
 * mode.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Analytics
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentSession
import kotlinx.coroutines.CoroutineScope

/**
 * Implementation of Sale state.
 *
 * State indicating card was read successfully:
 * - current card reader
 * - card data
 * - payment session accessor
 * Methods:
 * - approve() -> transitions to PaymentApproved state
 * - cancel() -> transitions to PaymentCancelled state
 * - decline() -> transitions to PaymentDeclined state
 */
internal class SaleStateImpl(
    override val cardReader: CardReader,
    override val cardData: CardData,
    private val paymentSession: PaymentSession,
    private val stateMachine: StateMachine
) : State.Sale() {
    /**
     * Approval goes straight to the state machine; this state sends nothing to the session itself.
     */
    override suspend fun approve(): StateTransitionResult<out State.PaymentProcessed> {
        Logger.info("SaleStateImpl", "Payment approved - transitioning to PaymentApproved state")
        return stateMachine.transitToPaymentApproved(this, cardReader, paymentSession)
    }

    /**
     * The return type is the broad State rather than PaymentProcessed, unlike approve and decline.
     * The reason is CANCELLED_BY_MERCHANT, the same one PreparePayment uses for a merchant cancel.
     */
    override suspend fun cancel(): StateTransitionResult<out State> {
        Logger.info("SaleStateImpl", "Payment cancelled - transitioning to PaymentCancelled state")
        return stateMachine.transitToPaymentCancelled(this, cardReader, paymentSession, PaymentCancellationReason.CANCELLED_BY_MERCHANT)
    }

    override suspend fun decline(): StateTransitionResult<out State.PaymentProcessed> {
        Logger.info("SaleStateImpl", "Payment declined - transitioning to PaymentDeclined state")
        // A decline from this state always reports OnlineProcessingFailed, with a new reason
        // instance built on each call.
        return stateMachine.transitToPaymentDeclined(
            this, cardReader,
            paymentSession = paymentSession,
            declineReason = State.PaymentProcessed.Status.Declined.Reason.OnlineProcessingFailed()
        )

    }

    override fun CoroutineScope.onEnter() {
        // Called once on entry, so the read-success event is posted once for each entry into Sale.
        postCardReadSuccessAnalyticsEvent()
    }

    override suspend fun onLeave() {
        // No cleanup needed for Sale
    }

    private fun postCardReadSuccessAnalyticsEvent() {
        // Picks the event by entry mode. For example, a TAP read yields ContactlessCardReadSuccess
        // with the session's uniqueToken. Any other entry mode maps to null, and the trailing let
        // then skips posting, so no event is sent.
        when (cardData.entryMode) {
            EntryMode.SWIPE -> AnalyticsEvent.AnalyticsTransactionStatusEvent.CardReaderSwipeSuccess(
                cardReader,
                paymentSession.uniqueToken
            )

            EntryMode.CHIP -> AnalyticsEvent.AnalyticsTransactionStatusEvent.ChipCardReadSuccess(
                cardReader,
                paymentSession.uniqueToken
            )

            EntryMode.TAP -> AnalyticsEvent.AnalyticsTransactionStatusEvent.ContactlessCardReadSuccess(
                cardReader,
                paymentSession.uniqueToken
            )

            else -> null
        }?.let(Analytics::postEvent)
    }
}
