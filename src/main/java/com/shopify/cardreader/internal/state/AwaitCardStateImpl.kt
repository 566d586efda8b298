/*
 * Drives the await-card step of a payment. On entry it collects the session's events and, on a
 * payment's first entry only, asks the reader to wait for a card. handle maps each event to a
 * StateMachine transition and ignores the result. Rejections re-enter this state with a new
 * reason, which is how attempt counts and ignore flags pass from one entry to the next.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardRejectionReason
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentEvent
import com.shopify.cardreader.internal.PaymentSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Waits for the customer to present a card. A card inserted or detected moves to CheckCard, a
 * collected card moves to ExternalProcessing, and a rejected card re-enters AwaitCard with the
 * rejection as its reason; a chipless card read three times in a row ends the chip attempts.
 */
internal class AwaitCardStateImpl(
    override val previousCardRejectionReason: CardRejectionReason?,
    override val enabledEntryModes: Set<EntryMode>,
    private val cardReader: CardReader,
    private val paymentSession: PaymentSession,
    private val stateMachine: StateMachine,
) : State.AwaitCard() {

    /**
     * Runs for each event from the collector started in onEnter. Events not listed are logged and
     * leave the state unchanged.
     */
    internal suspend fun handle(event: PaymentEvent) {
        when (event) {
            PaymentEvent.Card.CardInserted,
            PaymentEvent.Card.CanadianInteracCardInserted,
            PaymentEvent.Payment.Stripe.ChipCardDetected -> {
                // The flag comes from a NoIccCard reason first, then from a
                // NoIccCardAttemptsExceeded reason; any other reason, or none, gives false.
                val ignoreInsertion = (previousCardRejectionReason as? CardRejectionReason.NoIccCard)?.shouldIgnoreNextCardInsertedEvent
                    ?: (previousCardRejectionReason as? CardRejectionReason.NoIccCardAttemptsExceeded)?.shouldIgnoreNextCardInsertedEvent
                    ?: false
                // Only the plain CardInserted event is dropped; an Interac insertion or a chip
                // detection still moves on. The reason stays on this state, so every CardInserted
                // is dropped until the state is left.
                if (ignoreInsertion && event == PaymentEvent.Card.CardInserted) return
                // isRetry is true whenever this entry followed a rejection. CheckCard uses it to
                // count a chipless card as attempt 2 rather than 1.
                stateMachine.transitToCheckCard(
                    this,
                    paymentSession,
                    cardReader,
                    enabledEntryModes,
                    isRetry = previousCardRejectionReason != null,
                )
            }
            PaymentEvent.Payment.Stripe.RequestProcessing ->
                stateMachine.transitToExternalProcessing(this, paymentSession, cardReader)
            // Each rejection re-enters AwaitCard with its reason and the same modes. Because that
            // reason is non-null, waiting is not started again.
            PaymentEvent.Card.TapFailed -> rejectCard(CardRejectionReason.TapFailed)
            PaymentEvent.Card.TapFailedCardInsertRequired -> rejectCard(CardRejectionReason.TapFailedCardInsertRequired)
            PaymentEvent.Card.SwipeFailed -> rejectCard(CardRejectionReason.SwipeFailed)
            PaymentEvent.Card.MultipleCardsDetected -> rejectCard(CardRejectionReason.MultipleCardsDetected)
            PaymentEvent.Card.ReferToYourPaymentDevice -> rejectCard(CardRejectionReason.ReferToYourPaymentDevice)
            PaymentEvent.Card.ChiplessCardInserted -> {
                // For example, no prior reason gives attempt 1, NoIccCard(1) gives 2, and
                // NoIccCard(2) gives 3, which reaches the threshold. Any other prior reason,
                // including NoIccCardAttemptsExceeded, restarts the count at 1.
                val attempt = ((previousCardRejectionReason as? CardRejectionReason.NoIccCard)?.attempt ?: 0) + 1
                rejectCard(
                    if (attempt >= CARD_READ_FAILURE_THRESHOLD) {
                        // Past the threshold, chip is removed from the modes carried by the
                        // reason, so TAP, CHIP, SWIPE becomes TAP, SWIPE. The enabledEntryModes
                        // that rejectCard passes on stays unchanged.
                        CardRejectionReason.NoIccCardAttemptsExceeded(enabledEntryModes - EntryMode.CHIP, true)
                    } else {
                        CardRejectionReason.NoIccCard(attempt, true)
                    }
                )
            }
            PaymentEvent.Payment.NoEmvApps -> rejectCard(CardRejectionReason.NoEmvApps)
            PaymentEvent.Card.ReadAttemptsExceeded -> cancelPayment(PaymentCancellationReason.CARD_SWIPE_NOT_READ)
            PaymentEvent.Card.TransactionTimeout -> cancelPayment(PaymentCancellationReason.TRANSACTION_TIMEOUT)
            PaymentEvent.Payment.Stripe.Disconnected -> cancelPayment(PaymentCancellationReason.READER_DISCONNECTED)
            is PaymentEvent.Payment.PaymentCancelled -> cancelPayment(event.reason)
            is PaymentEvent.Payment.Stripe.PaymentCollectionFailed -> cancelPayment(event.reason)
            is PaymentEvent.Payment.Stripe.Declined -> stateMachine.transitToPaymentDeclined(
                this,
                cardReader,
                event.cardData,
                paymentSession,
                State.PaymentProcessed.Status.Declined.Reason.DeclinedByStripeAPI(event.declineCode),
            )
            // A decline by the reader carries no card data, unlike a Stripe decline, which passes
            // on the event's card data.
            PaymentEvent.Payment.Stripe.DeclinedByReader -> stateMachine.transitToPaymentDeclined(
                this,
                cardReader,
                null,
                paymentSession,
                State.PaymentProcessed.Status.Declined.Reason.DeclinedByReader,
            )
            // A refund collected and confirmed on the reader goes on to capture with its refund data.
            is PaymentEvent.Payment.Stripe.RefundSucceeded -> stateMachine.transitToCapture(this, event.cardData, paymentSession, cardReader)
            is PaymentEvent.Payment.Stripe.RefundFailed -> stateMachine.transitToPaymentDeclined(
                this, cardReader, null, paymentSession, State.PaymentProcessed.Status.Declined.Reason.DeclinedByStripeAPI(event.reason.name),
            )
            is PaymentEvent.Payment.Stripe.RefundCancelled -> cancelPayment(event.reason)
            else -> Logger.info(MODULE_TAG, "Event ignored while awaiting a card: $event")
        }
    }

    private suspend fun rejectCard(reason: CardRejectionReason) {
        stateMachine.transitToAwaitCard(this, cardReader, paymentSession, reason, enabledEntryModes)
    }

    private suspend fun cancelPayment(reason: PaymentCancellationReason): StateTransitionResult<out State.PaymentProcessed> =
        stateMachine.transitToPaymentCancelled(this, cardReader, paymentSession, reason)

    /**
     * Stops the reader waiting before reporting the cancellation. The cast narrows cancelPayment's
     * out-projected result to the type that cancel declares.
     */
    override suspend fun cancel(): StateTransitionResult<State.PaymentProcessed> {
        paymentSession.stopWaitingForCard()
        @Suppress("UNCHECKED_CAST")
        return cancelPayment(PaymentCancellationReason.CANCELLED_BY_MERCHANT) as StateTransitionResult<State.PaymentProcessed>
    }

    /**
     * Both jobs are children of the scope passed to onEnter, so they end when that scope is
     * cancelled.
     */
    override fun CoroutineScope.onEnter() {
        launch {
            paymentSession.events.collect { handle(it) }
        }
        // The reader keeps waiting after a rejected card, so waiting starts only on the first
        // entry of a payment.
        if (previousCardRejectionReason == null) {
            launch { paymentSession.startWaitingForCard(enabledEntryModes) }
        }
    }

    override suspend fun onLeave() = Unit

    private companion object {
        const val MODULE_TAG = "AwaitCardStateImpl"
        /**
         * Number of chipless reads in a row after which chip is dropped from the offered modes.
         */
        const val CARD_READ_FAILURE_THRESHOLD = 3
    }
}
