package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.ExternalPaymentSession
import com.shopify.cardreader.internal.PaymentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExternalProcessingStateImpl(
    override val cardReader: CardReader,
    private val paymentSession: ExternalPaymentSession,
    private val stateMachine: StateMachine,
) : State.ExternalProcessing() {

    override suspend fun onLeave() = Unit
    /**
     * Cancelling here is always recorded as a merchant cancellation, whatever the progress of
     * external processing.
     */
    override suspend fun cancel(): StateTransitionResult<out State> {
        return stateMachine.transitToPaymentCancelled(
            this@ExternalProcessingStateImpl,
            cardReader,
            paymentSession,
            PaymentCancellationReason.CANCELLED_BY_MERCHANT,
        )
    }

    override fun CoroutineScope.onEnter() {
        // Event collection starts before processing so that events emitted early are observed.
        // Both coroutines run in the state's scope.
        launch {
            paymentSession.events.collect {
                handle(it)
            }
        }
        launch {
            paymentSession.startExternalProcessing()
        }
    }

    /**
     * Only authorization, offline processing and decline events cause a transition. Every other
     * payment event leaves the state unchanged.
     */
    private suspend fun handle(event: PaymentEvent) {
        when (event) {
            is PaymentEvent.Payment.Stripe.Authorized -> {
                stateMachine.transitToCapture(
                    this@ExternalProcessingStateImpl,
                    event.cardData,
                    paymentSession,
                    cardReader,
                )
            }

            is PaymentEvent.Payment.Stripe.OfflinePaymentProcessed -> {
                stateMachine.transitToOfflineProcessing(
                    this@ExternalProcessingStateImpl,
                    cardReader,
                    event.cardData,
                    paymentSession,
                )
            }

            is PaymentEvent.Payment.Stripe.Declined -> {
                // The Stripe decline code from the event is kept in the decline reason.
                stateMachine.transitToPaymentDeclined(
                    this@ExternalProcessingStateImpl,
                    cardReader,
                    event.cardData,
                    paymentSession,
                    State.PaymentProcessed.Status.Declined.Reason.OnlineProcessingFailed(
                        declineCode = event.declineCode,
                    ),
                )
            }

            else -> {} // ignored
        }
    }
}
