/*
 * Drives a card reader payment and turns its outcome into ProcessPaymentSuccess or
 * ProcessPaymentFailure. Both process and retry go through run, which executes the reader call and
 * catches exceptions. The reader calls back into transaction for each card read; transaction
 * builds a pending payment and collects it through the base PaymentProcessor. Each successful
 * collection replaces updatedPayable, and run reports that latest payable alongside the processed
 * payment, so the callback and the final result share this state. On the automatic-capture path,
 * authorize is passed to the reader and its response decides whether to proceed.
 */
package com.shopify.pos.checkout.internal.payment.classic

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.ProcessPaymentListenerResponse
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.payment.PaymentProcessor
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentSuccess
import com.shopify.pos.checkout.internal.payment.ProcessPaymentTransactionFailure
import com.shopify.pos.checkout.internal.repository.admin.AdminPaymentRepository
import com.shopify.pos.checkout.internal.repository.classic.CardRepository
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository

/**
 * Takes a card-present payment through the [CardReader]: each card the reader reads is sent to the
 * payment repository as a transaction. Non-classic checkouts ask the Admin API for the payment
 * intent's capture method first (automatic capture).
 */
internal class OnlineCardReaderPaymentProcessor<T : Payable.Target>(
    payable: Payable<T>,
    paymentRepository: PaymentRepository<T>,
    paymentAttributes: PaymentAttributes,
    val cardRepository: CardRepository,
    val cardReader: CardReader,
    @Suppress("unused") val analyticsReporter: AnalyticsReporter,
    val adminPaymentRepository: AdminPaymentRepository,
) : PaymentProcessor<T>(payable, paymentRepository, paymentAttributes) {

    /**
     * Starts as the constructor's payable and only changes in transaction; it is never reset, so a
     * retry reports whatever the last collection produced.
     */
    private var updatedPayable: Payable<T> = payable

    override suspend fun process(payment: Payment): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> =
        run(payment) {
            // isClassicCheckout picks the path: classic checkouts use plain processing, all others
            // the automatic-capture path with authorize as the gate.
            if (payable.isClassicCheckout) {
                cardReader.process(payment, paymentAttributes) { transaction(payment, it) }
            } else {
                cardReader.processPaymentUsingAutomaticCapture(payment, paymentAttributes, ::authorize) {
                    transaction(payment, it)
                }
            }
        }

    override suspend fun retry(failure: ProcessPaymentFailure): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> =
        run(failure.payment) {
            // Passes the failed attempt's processed transactions to the reader, with the same
            // transaction callback as process.
            cardReader.retry(failure.payment, failure.processedTransactions) { transaction(failure.payment, it) }
        }

    /**
     * Any non-success result from updating the payment intent stops the payment; on success, the
     * intent's capture method sets isAutoCapture.
     */
    private suspend fun authorize(cardData: CardData): ProcessPaymentListenerResponse =
        when (val updated = adminPaymentRepository.updateStripePaymentIntent(cardData)) {
            is Result.Success -> ProcessPaymentListenerResponse(shouldProceed = true, isAutoCapture = updated.value.isAutomaticCapture)
            else -> ProcessPaymentListenerResponse(shouldProceed = false, isAutoCapture = false)
        }

    private suspend fun transaction(payment: Payment, cardData: CardData): Result<Transaction, ProcessPaymentTransactionFailure> {
        // The cast requires a credit card tender; any other tender throws ClassCastException,
        // which run reports as Payment.Unknown if it propagates out of the reader.
        val tender = payment.tender as Tender.CreditCard
        // CardData.Stripe goes straight into a Stripe pending payment; other card data is first
        // stored against the payable's payment URL, and the returned card session id travels with
        // it.
        val pendingPayment = when (cardData) {
            is CardData.Stripe -> PendingPayment.StripeCreditCard(payment.currency, payment.requestToken, payment.amount, tender, cardData)
            else -> try {
                val cardSessionId = cardRepository.storeCardData(payable.paymentUrl, cardData)
                PendingPayment.CreditCard(payment.currency, payment.requestToken, payment.amount, tender, cardData, cardSessionId)
            } catch (e: CheckoutException) {
                // A storage failure becomes a transaction failure with no transaction, returned to
                // the reader instead of thrown.
                return Result.error(ProcessPaymentTransactionFailure(e.error, null))
            }
        }
        // On success, the payable in the collect response is kept for run, and only the
        // transaction goes back to the reader.
        return collect(pendingPayment).mapSuccess { response ->
            updatedPayable = response.payable
            response.paymentTransaction
        }
    }

    /**
     * Shared wrapper for process and retry: a CheckoutException keeps its own error, and any other
     * Exception becomes Payment.Unknown with the cause attached; both failures carry the payment
     * and an empty list of processed transactions.
     */
    private suspend fun run(
        payment: Payment,
        block: suspend () -> Result<ProcessedPayment, ProcessPaymentFailure>,
    ): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> =
        try {
            // updatedPayable is read after block finishes, so the success carries the payable from
            // the last transaction collected during it.
            block().mapSuccess { ProcessPaymentSuccess(payment = it, payable = updatedPayable) }
        } catch (error: CheckoutException) {
            Result.error(ProcessPaymentFailure(payment, emptyList(), null, error.error, null))
        } catch (e: Exception) {
            Result.error(
                ProcessPaymentFailure(
                    payment,
                    emptyList(),
                    null,
                    CheckoutError.Payment.Unknown(message = "Failed to process card reader payment", cause = e),
                    null,
                ),
            )
        }
}
