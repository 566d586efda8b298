package com.shopify.cardreader.internal.state

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Analytics
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentSession
import kotlinx.coroutines.CoroutineScope

internal class EmvCaptureStateImpl(
    override val cardData: CardData,
    private val paymentSession: PaymentSession,
    override val cardReader: CardReader,
    private val stateMachine: StateMachine,
) : State.EmvCapture() {

    override suspend fun onLeave() = Unit

    /**
     * Entering this state means the chip read already succeeded, so the success event is posted
     * once per entry.
     */
    override fun CoroutineScope.onEnter() {
        postCardReadSuccessAnalyticsEvent()
    }

    /**
     * Each outcome hands the same payment session to the next state, so the session's unique token
     * stays the same across the transition.
     */
    override suspend fun approve(): StateTransitionResult<out State.PaymentProcessed> {
        Logger.info("EmvCaptureStateImpl", "Payment approved - transitioning to PaymentApproved state")
        return stateMachine.transitToPaymentApproved(
            this@EmvCaptureStateImpl,
            cardReader,
            paymentSession,
        )
    }

    /**
     * Cancel from this state is always recorded as a merchant cancellation.
     */
    override suspend fun cancel(): StateTransitionResult<out State.PaymentProcessed> {
        Logger.info("EmvCaptureStateImpl", "Payment cancelled - transitioning to PaymentCancelled state")
        return stateMachine.transitToPaymentCancelled(
            this@EmvCaptureStateImpl,
            cardReader,
            paymentSession,
            PaymentCancellationReason.CANCELLED_BY_MERCHANT,
        )
    }

    /**
     * Decline here carries no Stripe decline code. The reason is built with its default arguments.
     */
    override suspend fun decline(): StateTransitionResult<out State.PaymentProcessed> {
        Logger.info("EmvCaptureStateImpl", "Payment declined - transitioning to PaymentDeclined state")
        return stateMachine.transitToPaymentDeclined(
            this@EmvCaptureStateImpl,
            cardReader,
            cardData,
            paymentSession,
            State.PaymentProcessed.Status.Declined.Reason.OnlineProcessingFailed(),
        )
    }

    /**
     * The unique token ties this read event to the payment session in analytics.
     */
    private fun postCardReadSuccessAnalyticsEvent() {
        Analytics.postEvent(
            AnalyticsEvent.AnalyticsTransactionStatusEvent.ChipCardReadSuccess(
                cardReader = cardReader,
                uniqueToken = paymentSession.uniqueToken,
            ),
        )
    }
}
