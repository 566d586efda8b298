/*
 * Drives the preparation step of a payment session and routes its outcome to the next state.
 * onEnter launches two coroutines in the state's scope: one collects the session's event stream
 * and passes each event to handle, and the other, only when no failure reason is set, starts the
 * prepare-payment latency timer and calls preparePayment. handle moves to AwaitCard on success,
 * re-enters PreparePayment carrying the reason on failure, and cancels on disconnect. The timer
 * started on entry is stopped with an outcome label in the success and failure branches. An
 * instance built with a failure reason does no work and waits for retryPreparePayment or cancel.
 */
package com.shopify.cardreader.internal.state

import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.PreparePaymentFailureReason
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.ExternalPaymentSession
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentEvent
import com.shopify.cardreader.internal.RealtimeMeter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementation of PreparePayment state.
 *
 * Intermediate state while payment is being prepared:
 * - current card reader
 * - payment session accessor
 * - failure reason (optional)
 * Methods:
 * - retryPreparePayment() -> retries transition to PreparePayment state
 * - cancel() -> transitions to PaymentCancelled
 */
internal class PreparePaymentStateImpl(
    override val enabledEntryModes: Set<EntryMode>,
    override val failureReason: PreparePaymentFailureReason? = null,
    private val stateMachine: StateMachine,
    private val cardReader: CardReader,
    private val paymentSession: ExternalPaymentSession
) : State.PreparePayment() {
    /**
     * Maps each session event to a transition. Any event other than the three handled kinds is
     * logged as an anomaly with a forced Bugsnag report, and the state stays unchanged.
     */
    internal suspend fun handle(event: PaymentEvent) {
        when (event) {
            is PaymentEvent.Payment.Stripe.PaymentPrepared -> {
                // In a failed instance this state never called preparePayment and never started
                // the timer.
                if (failureReason != null) {
                    // Ignore a prepared payment while a failure reason is set
                    return
                }
                gaugePreparePaymentAttemptLatency("preparePaymentSuccess")
                stateMachine.transitToAwaitCard(this, cardReader, paymentSession, enabledEntryModes = enabledEntryModes)
            }

            is PaymentEvent.Payment.Stripe.PreparingPaymentFailed -> {
                // The metric reason is the failure reason's class simple name. For example, a
                // reason of class X is recorded as "X". Re-entering with event.reason yields an
                // instance that logs and waits instead of preparing again.
                gaugePreparePaymentAttemptLatency("preparePaymentFailed", event.reason::class.simpleName)
                stateMachine.transitToPreparePayment(this, cardReader, paymentSession, enabledEntryModes, event.reason)
            }

            is PaymentEvent.Payment.Stripe.Disconnected -> {
                // A disconnect cancels whether or not a failure reason is set.
                transitToPaymentCancelled(PaymentCancellationReason.READER_DISCONNECTED)
            }

            else -> {
                Logger.anomaly(
                    "PreparePaymentStateImpl",
                    "Unexpected PaymentEvent received while in PreparePayment state: $event",
                    IllegalStateException(this::class.simpleName),
                    options = LogHandlerOptions(bugsnag = BugsnagLogHandlerOptions(forceEvent = true))
                )
            }
        }
    }

    /**
     * A merchant cancel shares the private cancellation path with the disconnect case and differs
     * only in the reason passed.
     */
    override suspend fun cancel(): StateTransitionResult<out State.PaymentProcessed> {
        return transitToPaymentCancelled(PaymentCancellationReason.CANCELLED_BY_MERCHANT)
    }

    override fun CoroutineScope.onEnter() {
        // Collection lasts as long as the state's scope is active, and events are handled one
        // after another inside this collector.
        launch {
            paymentSession.events.collect {
                handle(it)
            }
        }

        // Runs in a separate coroutine so that preparePayment does not hold up the event collector
        // launched just above.
        launch {
            if (failureReason == null) {
                startPreparePaymentAttemptTimer()
                paymentSession.preparePayment()
            } else {
                // A failed instance only logs its reason here and then stays idle until
                // retryPreparePayment or cancel is called.
                Logger.info("PreparePaymentStateImpl", "onEnter: $failureReason")
            }
        }
    }

    override suspend fun onLeave() {
    }

    /**
     * No failure reason is passed, so the new instance's onEnter starts a fresh timer and calls
     * preparePayment again.
     */
    override suspend fun retryPreparePayment():
        StateTransitionResult<out State.PreparePayment> {
        // retry transition into PreparePayment state
        return stateMachine.transitToPreparePayment(this, cardReader, paymentSession, enabledEntryModes)
    }

    /**
     * Starts the timer that gaugePreparePaymentAttemptLatency later stops under the same metric
     * name.
     */
    private fun startPreparePaymentAttemptTimer() {
        RealtimeMeter.observeStartTimer(MetricName.CARD_READER_SDK_PREPARE_PAYMENT)
    }

    /**
     * Stops the prepare-payment timer, passing the outcome label, the optional reason and the
     * reader type along with it.
     */
    private fun gaugePreparePaymentAttemptLatency(outcome: String, reason: String? = null) {
        RealtimeMeter.observeStopTimer(
            MetricName.CARD_READER_SDK_PREPARE_PAYMENT,
            outcome,
            reason,
            cardReader.type
        )
    }

    private suspend fun transitToPaymentCancelled(reason: PaymentCancellationReason):
        StateTransitionResult<out State.PaymentProcessed> {
        return stateMachine.transitToPaymentCancelled(this, cardReader, paymentSession, reason)
    }
}
