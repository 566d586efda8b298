/*
 * Runs a card-reader payment in offline mode and records it as a locally built transaction with
 * status PENDING_OFFLINE. process passes the payment and the inherited paymentAttributes to
 * cardReader.process together with a callback. The reader calls that callback with the CardData it
 * collected, and toOfflineTransaction turns that data into the Transaction. A successful reader
 * result is paired with the inherited payable in ProcessPaymentSuccess. Reader errors are returned
 * unchanged, and thrown exceptions become a ProcessPaymentFailure.
 */
package com.shopify.pos.checkout.internal.payment.classic

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.payment.PaymentProcessor
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentSuccess
import com.shopify.pos.checkout.internal.repository.classic.CardRepository
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository
import com.shopify.pos.kmmshared.models.DateUtils
import com.shopify.pos.kmmshared.models.ZERO

/**
 * payable, paymentRepository and paymentAttributes go to the PaymentProcessor base, and process
 * reads payable and paymentAttributes from it.
 */
internal class OfflineCardReaderPaymentProcessor<T : Payable.Target>(
    payable: Payable<T>,
    paymentRepository: PaymentRepository<T>,
    paymentAttributes: PaymentAttributes,
    val cardRepository: CardRepository,
    val cardReader: CardReader,
    @Suppress("unused") val analyticsReporter: AnalyticsReporter,
) : PaymentProcessor<T>(
    payable = payable,
    paymentRepository = paymentRepository,
    paymentAttributes = paymentAttributes,
) {

    /**
     * Failures reach the caller only as Result.Error, either passed through from the reader or
     * built by the catch blocks below.
     */
    override suspend fun process(payment: Payment): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        return try {
            // The callback builds the transaction inside the reader call. If toOfflineTransaction
            // throws for unsupported card data and the exception reaches this frame, the generic
            // catch turns it into an Unknown payment error.
            when (
                val result = cardReader.process(payment, paymentAttributes) { cardData ->
                    Result.Success(toOfflineTransaction(payment, cardData))
                }
            ) {
                is Result.Success -> {
                    // The reader's success value is stored as the payment field, next to the
                    // payable this processor was built with.
                    Result.Success(
                        ProcessPaymentSuccess(
                            payment = result.value,
                            payable = payable
                        )
                    )
                }
                is Result.Error -> {
                    // The reader's error is already a ProcessPaymentFailure and is forwarded as
                    // is.
                    Result.Error(result.error)
                }
            }
        } catch (error: CheckoutException) {
            // A CheckoutException keeps its own CheckoutError. This catch must stay above the
            // Exception catch, or that broader catch would take these errors first.
            Result.error(ProcessPaymentFailure(payment, emptyList(), null, error.error, null))
        } catch (e: Exception) {
            // Any other exception becomes CheckoutError.Payment.Unknown, and the original
            // exception is kept as its cause.
            Result.error(
                ProcessPaymentFailure(
                    payment,
                    emptyList(),
                    null,
                    CheckoutError.Payment.Unknown(
                        message = "Failed to process card reader payment",
                        cause = e,
                    ),
                    null,
                )
            )
        }
    }

    /**
     * Both supported card data kinds map to StripeCreditCard details, so later code treats them
     * alike.
     */
    private fun toOfflineTransaction(payment: Payment, cardData: CardData): Transaction {
        // Stripe data keeps the reader's payment intent id. Offline data has no intent, so its id
        // is left empty, while device, last four digits and brand are copied in both cases.
        val transactionDetails = when (cardData) {
            is CardData.Stripe -> TransactionDetails.StripeCreditCard(
                paymentIntentId = cardData.paymentIntentId,
                paymentDevice = cardData.device,
                lastDigits = cardData.last4,
                brand = cardData.brand,
            )
            is CardData.Offline -> TransactionDetails.StripeCreditCard(
                paymentIntentId = "",
                paymentDevice = cardData.device,
                lastDigits = cardData.last4,
                brand = cardData.brand,
            )
            else -> {
                // Any other CardData kind, such as a manual session token, is rejected.
                throw IllegalArgumentException("CardData $cardData is not supported by offline payment processor")
            }
        }

        // The amount is the requested amount because no partial approval is possible here, and
        // no change is given. createdAt is taken from the device clock when the transaction is built.
        return Transaction(
            amount = payment.amount,
            currency = payment.currency,
            amountOut = ZERO,
            kind = Transaction.Kind.SALE,
            status = Transaction.Status.PENDING_OFFLINE,
            gateway = "shopify_payments",
            details = transactionDetails,
            uniqueToken = payment.requestToken,
            createdAt = DateUtils.run { currentTime().toShopifyFormat() },
        )
    }
}
