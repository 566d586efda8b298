/*
 * Runs a payment against a Payable by choosing a per-tender PaymentProcessor, then post-processing
 * the processor's Result. In addPayment, the payment is logged and a started event is reported. It
 * is then checked with the companion's validatePayment, which can end the call early with a
 * failure. After that, paymentProcessor builds a processor around either the C1 or the classic
 * repository, and handlePaymentResult chains logging, completion reporting and decline handling.
 * retryPayment follows a shorter path: it skips validation and decline handling, and it reports
 * completion before logging. Analytics events are sent only for cash, custom, gift card and manual
 * card tenders, never for card-reader tenders.
 */
package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.PaymentCompleted
import com.shopify.pos.checkout.PaymentMethod
import com.shopify.pos.checkout.PaymentStarted
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.mask
import com.shopify.pos.checkout.domain.toFailedPaymentMethod
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.payment.classic.CashPaymentProcessor
import com.shopify.pos.checkout.internal.payment.classic.CustomPaymentProcessor
import com.shopify.pos.checkout.internal.payment.classic.GiftCardPaymentProcessor
import com.shopify.pos.checkout.internal.payment.classic.ManualCreditCardPaymentProcessor
import com.shopify.pos.checkout.internal.payment.classic.OnlineCardReaderPaymentProcessor
import com.shopify.pos.checkout.internal.payment.classic.SessionTokenPaymentProcessor
import com.shopify.pos.checkout.internal.repository.admin.AdminPaymentRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1CheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.CardRepository
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository

/**
 * c1PaymentRepository defaults to null; while it is null, every processor is built on
 * classicPaymentRepository whatever useC1Repository says.
 */
internal class OnlinePaymentManager<T : Payable.Target>(
    private val classicPaymentRepository: PaymentRepository<T>,
    private val c1PaymentRepository: PaymentRepository<T>? = null,
    private val c1CheckoutRepository: C1CheckoutRepository,
    private val cardRepository: CardRepository,
    private val cardReader: CardReader,
    private val analyticsReporter: AnalyticsReporter,
    private val adminPaymentRepository: AdminPaymentRepository,
) : PaymentManager<T>() {
    /**
     * Exhaustive mapping of the three card-reader entry modes to their analytics payment methods.
     */
    private fun getPaymentMethod(mode: Tender.CreditCard.CardReader.EntryMode) =
        when (mode) {
            Tender.CreditCard.CardReader.EntryMode.CHIP -> PaymentMethod.CHIP
            Tender.CreditCard.CardReader.EntryMode.SWIPE -> PaymentMethod.SWIPE
            Tender.CreditCard.CardReader.EntryMode.TAP -> PaymentMethod.TAP
        }

    /**
     * Returns null only for a CardReader tender whose configuration has no entryMode; every other
     * tender maps to a fixed method.
     */
    private fun getPaymentMethod(payment: Payment) =
        when (val tender = payment.tender) {
            is Tender.Cash -> PaymentMethod.CASH
            is Tender.Custom -> PaymentMethod.CUSTOM
            is Tender.GiftCard -> PaymentMethod.GIFT_CARD
            is Tender.CreditCard.Manual -> PaymentMethod.MANUAL_CREDIT
            is Tender.CreditCard.ManualSessionToken -> PaymentMethod.MANUAL_CREDIT
            is Tender.CreditCard.CardReader -> tender.configuration.entryMode?.let(::getPaymentMethod)
        }

    /**
     * Uses apply so the same Result is returned for chaining; only a Success triggers the
     * completed event.
     */
    private fun Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure>.checkForPaymentCompleted(
        payment: Payment,
    ) =
        apply {
            if (this is Result.Success) {
                reportPaymentCompletedEvent(payment)
            }
        }

    /**
     * Has side effects only and returns the receiver unchanged. It acts on an Error only when
     * every condition below holds; for instance, a declined card on a classic checkout passes
     * straight through.
     */
    private suspend fun Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure>.checkForPaymentError(
        payable: Payable<T>,
        payment: Payment,
        attributes: PaymentAttributes,
    ): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        when {
            this is Result.Error -> {
                val errorCause = error.error
                // Requires a non-classic Checkout and a credit-card tender. The safe casts then
                // also require the error cause to be a card-reader decline carrying Stripe card
                // data; any other cause skips the block.
                if (payable is Checkout && !payable.isClassicCheckout && payment.tender is Tender.CreditCard) {
                    ((errorCause as? CheckoutError.Payment.CardReader.Declined)?.cardData as? CardData.Stripe)?.let { cardData ->
                        val pendingPayment =
                            PendingPayment.StripeCreditCard(
                                currency = payment.currency,
                                requestToken = payment.requestToken,
                                amount = payment.amount,
                                tender = payment.tender as Tender.CreditCard,
                                cardData = cardData,
                            )
                        // Chooses how the decline is sent to C1: automatic capture completes the
                        // payment for the checkout session, otherwise a PendingPayment built from
                        // the failed payment is submitted as a Stripe payment error.
                        if (pendingPayment.cardData.isAutomaticCapture) {
                            val sessionIdentifier = payable.sessionIdentifier
                            // Without a session identifier nothing is sent to C1; the decline is
                            // only logged as an error.
                            if (sessionIdentifier != null) {
                                c1CheckoutRepository.completePayment(sessionIdentifier, attributes)
                            } else {
                                Logger.error(
                                    "OnlinePaymentManager",
                                    "Expected a sessionIdentifier",
                                    error.error,
                                )
                            }
                        } else {
                            c1CheckoutRepository.submitStripePaymentError(
                                payable,
                                pendingPayment,
                            )
                        }
                    }
                }
            }
        }
        // The caller still receives the original Error, even after the C1 repository was notified.
        return this
    }

    /**
     * Success logs processedAmount while Error logs the requested amount, so the two figures may
     * differ for the same payment; the tender is masked before logging.
     */
    private fun Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure>.decorateWithLogs(
        tender: Tender,
    ) = apply {
        when {
            this is Result.Success -> {
                Logger.debug(
                    "OnlinePaymentManager",
                    "Processed payment `${value.payment.currency.code} ${value.payment.processedAmount}` from `${tender.mask()}` tender",
                )
            }
            this is Result.Error -> {
                Logger.debug(
                    "OnlinePaymentManager",
                    "Failed to process payment `${error.payment.currency.code} ${error.payment.amount}` from `${tender.mask()}` tender due to [${error.error}]",
                )
            }
        }
    }

    /**
     * C1 is used only when the flag is true and c1PaymentRepository is non-null; a true flag with
     * a null repository falls back to classic.
     */
    private fun getPaymentRepository(useC1Repository: Boolean): PaymentRepository<T> =
        c1PaymentRepository?.takeIf { useC1Repository } ?: classicPaymentRepository

    /**
     * Order matters: logging first, then the completed event on Success, then the suspending
     * decline handling, which can call C1 before the result is returned.
     */
    private suspend fun handlePaymentResult(
        result: Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure>,
        payment: Payment,
        payable: Payable<T>,
        attributes: PaymentAttributes,
    ) = result
        .decorateWithLogs(payment.tender)
        .checkForPaymentCompleted(payment)
        .checkForPaymentError(payable, payment, attributes)

    /**
     * Validation failures never reach a processor; all other payments go through a fresh processor
     * and then handlePaymentResult.
     */
    override suspend fun addPayment(
        payment: Payment,
        payable: Payable<T>,
        attributes: PaymentAttributes,
        useC1Repository: Boolean,
    ): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        Logger.debug(
            TAG,
            "Processing payment `${payment.currency.code} ${payment.amount}` from `${payment.tender.mask()}` tender",
        )
        // Sent before validation, so a payment rejected by validatePayment still produces a
        // PaymentStarted event with no matching PaymentCompleted.
        reportPaymentStartedEvent(payment)
        // A non-null CheckoutError means the payment is invalid for this payable; it is logged
        // with a synthetic exception and returned as a failure carrying the payment and its failed
        // payment method.
        payable.validatePayment(payment)?.let { checkoutError ->
            Logger.error(
                TAG,
                "Processing payment failed due to validation - $checkoutError",
                IllegalStateException("Processing payment failed due to validation - $checkoutError"),
            )
            return Result.error(
                ProcessPaymentFailure(
                    payment,
                    emptyList(),
                    null,
                    checkoutError,
                    payment.tender.toFailedPaymentMethod(),
                ),
            )
        }

        val paymentProcessor =
            paymentProcessor(
                payment.tender,
                payable,
                attributes,
                useC1Repository,
            )

        // The processor only produces the raw Result; handlePaymentResult performs all analytics
        // and C1 side effects.
        val result = paymentProcessor.process(payment)
        return handlePaymentResult(result, payment, payable, attributes)
    }

    /**
     * A new processor is built per call, and the repository is resolved first so every branch
     * shares the same choice. The when is exhaustive over Tender subtypes. The card-reader
     * processor is the only one that receives the card reader, analytics reporter and admin
     * repository.
     */
    private fun paymentProcessor(
        tender: Tender,
        payable: Payable<T>,
        attributes: PaymentAttributes,
        useC1Repository: Boolean,
    ): PaymentProcessor<T> {
        val paymentRepository = getPaymentRepository(useC1Repository)
        return when (tender) {
            is Tender.Cash -> {
                CashPaymentProcessor(payable, paymentRepository, attributes)
            }
            is Tender.CreditCard.CardReader -> {
                OnlineCardReaderPaymentProcessor(
                    payable,
                    paymentRepository,
                    attributes,
                    cardRepository,
                    cardReader,
                    analyticsReporter,
                    adminPaymentRepository,
                )
            }
            is Tender.CreditCard.Manual -> {
                ManualCreditCardPaymentProcessor(
                    cardRepository,
                    payable,
                    paymentRepository,
                    attributes,
                )
            }
            is Tender.CreditCard.ManualSessionToken -> {
                SessionTokenPaymentProcessor(
                    cardRepository,
                    payable,
                    paymentRepository,
                    attributes,
                )
            }
            is Tender.GiftCard -> {
                GiftCardPaymentProcessor(
                    payable,
                    paymentRepository,
                    attributes,
                )
            }
            is Tender.Custom -> {
                CustomPaymentProcessor(payable, paymentRepository, attributes)
            }
        }
    }

    /**
     * A card-reader tender with an entry mode has a method but falls into the empty else, so
     * nothing is sent. The anomaly is logged only when the method is null, which happens only for
     * card readers lacking an entry mode.
     */
    private fun reportPaymentCompletedEvent(payment: Payment) {
        val method = getPaymentMethod(payment)
        if (method != null) {
            when (payment.tender) {
                is Tender.Cash,
                is Tender.Custom,
                is Tender.GiftCard,
                is Tender.CreditCard.Manual,
                is Tender.CreditCard.ManualSessionToken,
                ->
                    analyticsReporter.send(
                        PaymentCompleted(payment.requestToken, method),
                    )
                else -> {}
            }
        } else {
            Logger.anomaly(TAG, "Payment missing payment method to report PaymentCompleted in analytics reporter")
        }
    }

    /**
     * Same tender filter as the completed report, so started and completed events are paired for
     * the same tender kinds.
     */
    private fun reportPaymentStartedEvent(payment: Payment) {
        val method = getPaymentMethod(payment)
        if (method != null) {
            when (payment.tender) {
                is Tender.Cash,
                is Tender.Custom,
                is Tender.GiftCard,
                is Tender.CreditCard.Manual,
                is Tender.CreditCard.ManualSessionToken,
                ->
                    analyticsReporter.send(
                        PaymentStarted(payment.requestToken, method),
                    )
                else -> {}
            }
        } else {
            Logger.anomaly(TAG, "Payment missing payment method to report PaymentStarted in analytics reporter")
        }
    }

    /**
     * Re-runs the payment held by the failure with a newly built processor. There is no validation
     * and no decline handling, so a C1 Stripe decline on retry is not submitted. The started event
     * is reported again for each retry.
     */
    override suspend fun retryPayment(
        failure: ProcessPaymentFailure,
        payable: Payable<T>,
        attributes: PaymentAttributes,
        useC1Repository: Boolean,
    ): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        val payment = failure.payment
        Logger.debug(
            TAG,
            "Retrying payment `${payment.currency.code} ${payment.amount}` from `${payment.tender.mask()}` tender",
        )
        reportPaymentStartedEvent(payment)

        val paymentProcessor =
            paymentProcessor(
                payment.tender,
                payable,
                attributes,
                useC1Repository,
            )
        // Unlike addPayment, the completed event is reported before logging; both steps return the
        // same Result.
        return paymentProcessor
            .retry(failure)
            .checkForPaymentCompleted(payment)
            .decorateWithLogs(payment.tender)
    }

    /**
     * Delegates directly to the card reader; this manager keeps no session state to reset.
     */
    override suspend fun abortCardReaderPaymentSession() {
        cardReader.abortPaymentSession()
    }

    internal companion object {
        private const val TAG = "OnlinePaymentManager"

        /**
         * Exposes PaymentManager's validatePayment as a companion extension so addPayment and
         * outside callers can use it. with(PaymentManager) brings that scope in, and
         * this@validatePayment passes this extension's receiver explicitly. A null result means
         * the payment is valid.
         */
        internal fun Payable<*>.validatePayment(
            payment: Payment,
        ): CheckoutError? = with(PaymentManager) { this@validatePayment.validatePayment(payment) }
    }
}
