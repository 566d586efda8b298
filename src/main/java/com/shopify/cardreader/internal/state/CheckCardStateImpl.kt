/*
 * Handles the card-read step of a payment by collecting the session's events on entry and mapping
 * each one to a StateMachine transition. It is entered from AwaitCard, which supplies the entry
 * modes and whether a rejection came first. The modes are only passed back when returning to
 * AwaitCard, and the retry flag only numbers a chipless attempt.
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
 * A card is in the reader and being read. A read card moves on to ExternalProcessing; a card
 * removed too early or without a chip goes back to AwaitCard; cancelling waits for the card to be
 * removed before the payment is cancelled.
 */
internal class CheckCardStateImpl(
    private val cardReader: CardReader,
    private val paymentSession: PaymentSession,
    private val stateMachine: StateMachine,
    private val enabledEntryModes: Set<EntryMode>,
    private val isRetry: Boolean,
) : State.CheckCard() {

    /**
     * Set once an Interac insertion is reported and never cleared in this instance; the event
     * itself causes no transition.
     */
    override var isCanadianInteracCard: Boolean = false
        private set

    internal suspend fun handle(event: PaymentEvent) {
        when (event) {
            PaymentEvent.Card.CanadianInteracCardInserted -> isCanadianInteracCard = true
            PaymentEvent.Payment.Stripe.RequestProcessing ->
                stateMachine.transitToExternalProcessing(this, paymentSession, cardReader)
            // A removal reported here sends the payment back to AwaitCard with
            // CardInReaderDetected as the reason.
            PaymentEvent.Card.CardRemoved ->
                stateMachine.transitToAwaitCard(this, cardReader, paymentSession, CardRejectionReason.CardInReaderDetected, enabledEntryModes)
            // For example, after a first AwaitCard entry, isRetry is false and this gives
            // NoIccCard(1). After any earlier rejection it gives NoIccCard(2), so one more
            // chipless read in AwaitCard reaches its limit of 3.
            PaymentEvent.Card.ChiplessCardInserted ->
                stateMachine.transitToAwaitCard(this, cardReader, paymentSession, CardRejectionReason.NoIccCard(if (isRetry) 2 else 1, true), enabledEntryModes)
            // NoEmvApps goes through AwaitCardRemoval first. The block receives the removal state
            // as it and re-enters AwaitCard with the same reason.
            PaymentEvent.Payment.NoEmvApps -> stateMachine.transitToAwaitCardRemoval(this, CardRejectionReason.NoEmvApps, cardReader) {
                stateMachine.transitToAwaitCard(it, cardReader, paymentSession, CardRejectionReason.NoEmvApps, enabledEntryModes)
            }
            // These end the payment as cancelled, with a reason mapped from the event or carried
            // by it.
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
            PaymentEvent.Payment.Stripe.DeclinedByReader -> stateMachine.transitToPaymentDeclined(
                this,
                cardReader,
                null,
                paymentSession,
                State.PaymentProcessed.Status.Declined.Reason.DeclinedByReader,
            )
            else -> Logger.info("CheckCardStateImpl", "Event ignored while checking the card: $event")
        }
    }

    private suspend fun cancelPayment(reason: PaymentCancellationReason) =
        stateMachine.transitToPaymentCancelled(this, cardReader, paymentSession, reason)

    /**
     * The returned result is that of entering AwaitCardRemoval; the cancelled transition is made
     * by the block. The cast narrows the machine's broader result type.
     */
    override suspend fun cancel(): StateTransitionResult<State.AwaitCardRemoval> {
        paymentSession.stopWaitingForCard()
        @Suppress("UNCHECKED_CAST")
        return stateMachine.transitToAwaitCardRemoval(this, null, cardReader) {
            stateMachine.transitToPaymentCancelled(it, cardReader, paymentSession, PaymentCancellationReason.CANCELLED_BY_MERCHANT)
        } as StateTransitionResult<State.AwaitCardRemoval>
    }

    /**
     * Unlike AwaitCard, this state never asks the reader to start waiting; it only listens for
     * events.
     */
    override fun CoroutineScope.onEnter() {
        launch {
            paymentSession.events.collect { handle(it) }
        }
    }

    override suspend fun onLeave() = Unit
}
