/*
 * Handles payments while offline. Cash and custom tenders are recorded on the device as a single
 * successful sale transaction, and card reader tenders go to a fresh
 * OfflineCardReaderPaymentProcessor. addPayment runs validation first, then branches on the tender
 * and returns the processed payment along with the payable updated through plus. Other tenders
 * that pass validation are rejected by toProcessedPayment, which throws an UnsupportedTender
 * exception. Failed payments are not retried here: retryPayment hands the failure straight back.
 */
package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.toFailedPaymentMethod
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.payment.classic.OfflineCardReaderPaymentProcessor
import com.shopify.pos.checkout.internal.repository.classic.CardRepository
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository
import com.shopify.pos.kmmshared.models.DateUtils
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.minus

private const val MODULE_TAG = "OfflinePaymentManager"
/**
 * Builds a local ProcessedPayment holding one SUCCESS SALE transaction. Its unique token is the
 * payment's request token, and its creation time is the current device time.
 */
internal fun Payment.toProcessedPayment(): ProcessedPayment {
    return when (tender) {
        is Tender.Cash -> {
            ProcessedPayment(this, listOf(
                Transaction(
                    amount = amount,
                    currency = currency,
                    gateway = "cash",
                    kind = Transaction.Kind.SALE,
                    status = Transaction.Status.SUCCESS,
                    amountOut = (this.amount - tender.amountIn)!!,
                    details = TransactionDetails.Cash(tender.amountIn),
                    uniqueToken = this.requestToken,
                    createdAt = DateUtils.run { currentTime().toShopifyFormat() }
                )
            ))
        }
        is Tender.Custom -> {
            // Custom tenders use their name as both the gateway and the details, and they give no
            // amount out.
            ProcessedPayment(this, listOf(
                Transaction(
                    amount = amount,
                    currency = currency,
                    gateway = tender.name,
                    kind = Transaction.Kind.SALE,
                    status = Transaction.Status.SUCCESS,
                    amountOut = ZERO,
                    details = TransactionDetails.Custom(tender.name),
                    uniqueToken = this.requestToken,
                    createdAt = DateUtils.run { currentTime().toShopifyFormat() }
                )
            ))
        }
        else -> {
            // Any other tender, including every credit card tender, throws here instead of
            // returning an error result.
            throw CheckoutException(CheckoutError.Payment.Validation.UnsupportedTender)
        }
    }
}

internal class OfflinePaymentManager(
    private val classicPaymentRepository: PaymentRepository<Payable.Target.Checkout>,
    private val cardRepository: CardRepository,
    private val cardReader: CardReader,
    private val analyticsReporter: AnalyticsReporter
) : PaymentManager<Payable.Target.Checkout>() {

    companion object {
        internal fun Payable<*>.validatePayment(payment: Payment): CheckoutError? {
            // The shared PaymentManager check runs first, and its error wins. Only when that check
            // passes is the tender limited to cash or custom. Failures come back as a returned
            // error, never as a thrown one.
            return with(PaymentManager) { this@validatePayment.validatePayment(payment) } ?: when (payment.tender) {
                is Tender.Cash,
                is Tender.Custom -> null
                else -> CheckoutError.Payment.Validation.UnsupportedTender
            }
        }
    }

    /**
     * Only forwards the abort to the card reader.
     */
    override suspend fun abortCardReaderPaymentSession() {
        cardReader.abortPaymentSession()
    }

    override suspend fun addPayment(
        payment: Payment,
        payable: Payable<Payable.Target.Checkout>,
        attributes: PaymentAttributes,
        sessionFlag: Boolean
    ): Result<ProcessPaymentSuccess<Payable.Target.Checkout>, ProcessPaymentFailure> {
        // A validation error ends the call before any processing. It is reported with no processed
        // transactions and no pending payment.
        with(PaymentManager) { payable.validatePayment(payment) }?.let { error ->
            Logger.error("OfflinePaymentManager", "Processing payment failed due to validation - $error", IllegalStateException("Processing payment failed due to validation - $error"))
            return Result.error(ProcessPaymentFailure(payment, emptyList(), null, error, payment.tender.toFailedPaymentMethod()))
        }

        return when (payment.tender) {
            is Tender.CreditCard.CardReader -> {
                // A new processor is built for each card reader payment, so this manager carries
                // nothing from one payment to the next.
                val processor = OfflineCardReaderPaymentProcessor(payable, classicPaymentRepository, attributes, cardRepository, cardReader, analyticsReporter)
                // On success, the returned payable is the given one with the processed payment
                // added through plus. Errors pass through as they are.
                when(val result = processor.process(payment)) {
                    is Result.Success -> Result.success(ProcessPaymentSuccess(result.value.payment, payable.plus(result.value.payment)))
                    is Result.Error -> Result.error(result.error)
                }
            }
            else -> {
                // This can throw CheckoutException for a tender other than cash or custom, and the
                // exception is not caught here.
                val processedPayment = payment.toProcessedPayment()
                Result.success(ProcessPaymentSuccess(processedPayment, payable.plus(processedPayment)))
            }
        }
    }

    override suspend fun retryPayment(
        failure: ProcessPaymentFailure,
        payable: Payable<Payable.Target.Checkout>,
        attributes: PaymentAttributes,
        sessionFlag: Boolean
    ): Result<ProcessPaymentSuccess<Payable.Target.Checkout>, ProcessPaymentFailure> {
        // No retry is made: the same failure object is returned, whatever the attributes or
        // sessionFlag.
        return Result.error(failure)
    }
}
