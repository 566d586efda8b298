/*
 * Sends pending payments through the payment repository and turns each response or error into a
 * success or failure for the checkout. Subclasses implement process and call the two-argument
 * collect. That calls the one-argument collect, which passes the shared payable and
 * paymentAttributes to addPayment. A successful response then goes through toProcessedPayment. A
 * response whose transaction has FAILURE status becomes a failure that carries that transaction. A
 * repository error becomes a failure that keeps its pending payment, so retry can resubmit it,
 * except for a ProcessingError. toProcessedPayments separately rebuilds flat transaction lists
 * into one processed payment per root transaction.
 */
package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.TransactionError
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.totalChangeAmount
import com.shopify.pos.checkout.domain.toFailedPaymentMethod
import com.shopify.pos.checkout.internal.repository.classic.AddPaymentResponse
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.payments.CardBrand

internal abstract class PaymentProcessor<T>(
    internal val payable: Payable<T>,
    internal val paymentRepository: PaymentRepository<T>,
    internal val paymentAttributes: PaymentAttributes
) where T : Payable.Target {
    abstract suspend fun process(payment: Payment): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure>
    open suspend fun retry(failure: ProcessPaymentFailure): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        // A failure with no pendingPayment cannot be resubmitted, so it is returned unchanged as
        // the error. Failures from a ProcessingError or from a failed transaction are like this.
        val pendingPayment = failure.pendingPayment ?: return Result.error(failure)
        // Unlike the two-argument collect, the fallback payment method comes from the original
        // failure rather than from the pending payment.
        return collect(pendingPayment)
            .mapError { paymentFailure ->
                ProcessPaymentFailure(
                    payment = failure.payment,
                    processedTransactions = emptyList(),
                    pendingPayment = paymentFailure.pendingPayment,
                    error = paymentFailure.error,
                    attemptedPaymentMethod = paymentFailure.toFailedPaymentMethod() ?: failure.attemptedPaymentMethod
                )
            }
            .flatMap { response -> response.toProcessedPayment(failure.payment) }
    }

    protected suspend fun collect(
        payment: PendingPayment,
        mainPayment: Payment
    ): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        // processedTransactions is empty because addPayment returned an error and no transaction
        // exists. The attempted method falls back to the pending payment's own method when the
        // error does not name one.
        return collect(payment)
            .mapError { paymentFailure ->
                ProcessPaymentFailure(
                    payment = mainPayment, // report errors using the top level payment
                    processedTransactions = emptyList(),
                    pendingPayment = paymentFailure.pendingPayment,
                    error = paymentFailure.error,
                    attemptedPaymentMethod = paymentFailure.toFailedPaymentMethod() ?: payment.toFailedPaymentMethod()
                )
            }
            .flatMap { response -> response.toProcessedPayment(mainPayment) }
    }

    protected suspend fun collect(payment: PendingPayment): Result<AddPaymentResponse<T>, ProcessPaymentTransactionFailure> {
        // A ProcessingError drops the pending payment, which makes the failure non-retryable. Any
        // other error keeps it for retry.
        return paymentRepository.addPayment(payment, payable, paymentAttributes)
            .mapError { error ->
                val pendingPayment = when (error) {
                    is CheckoutError.Payment.ProcessingError -> null
                    else -> payment
                }
                ProcessPaymentTransactionFailure(error, pendingPayment)
            }
    }

    private fun AddPaymentResponse<T>.toProcessedPayment(
        payment: Payment
    ): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure> {
        // A non-null value means the repository call succeeded but the transaction itself failed.
        val transactionError = paymentTransaction.getTransactionError()

        return if (transactionError == null) {
            Result.success(
                ProcessPaymentSuccess(
                    payment = ProcessedPayment(
                        payment = payment,
                        transactions = listOf(
                            when (val details = paymentTransaction.details) {
                                is TransactionDetails.GiftCard -> {
                                    // Gift card details are rebuilt by addGiftCardBalance using
                                    // the payment. The success always holds exactly this one
                                    // transaction.
                                    paymentTransaction.copy(details = details.addGiftCardBalance(payment))
                                }

                                else -> {
                                    paymentTransaction
                                }
                            }
                        )
                    ),
                    payable = payable
                )
            )
        } else {
            // The failed transaction is kept in processedTransactions. pendingPayment is null, so
            // retry returns this failure unchanged.
            Result.error(
                ProcessPaymentFailure(
                    payment = payment,
                    processedTransactions = listOf(paymentTransaction),
                    pendingPayment = null,
                    error = CheckoutError.Payment.TransactionFailed(transactionError),
                    attemptedPaymentMethod = paymentTransaction.toFailedPaymentMethod()
                )
            )
        }
    }

    private fun ProcessPaymentTransactionFailure.toFailedPaymentMethod(): ProcessPaymentFailure.PaymentMethod? {
        // The method named by the checkout error wins. Only when it is null is the pending
        // payment's method used.
        return ProcessPaymentFailure.PaymentMethod.paymentMethodFromCheckoutError(error)
            ?: pendingPayment?.toFailedPaymentMethod()
    }

    private fun Transaction.toFailedPaymentMethod(): ProcessPaymentFailure.PaymentMethod? {
        // ShopPay and the two refund detail types report no payment method, so the caller's
        // fallback applies.
        return when (val details = this@toFailedPaymentMethod.details) {
            is TransactionDetails.ShopPay -> null
            is TransactionDetails.CardPresentRefund -> null
            is TransactionDetails.StripeCardPresentRefund -> null
            is TransactionDetails.Custom -> ProcessPaymentFailure.PaymentMethod.Custom
            is TransactionDetails.Cash -> ProcessPaymentFailure.PaymentMethod.Cash
            is TransactionDetails.CreditCard -> ProcessPaymentFailure.PaymentMethod.CreditCard
            is TransactionDetails.GiftCard -> ProcessPaymentFailure.PaymentMethod.GiftCard
            is TransactionDetails.StripeCreditCard -> {
                // When the uppercased brand string has no matching CardBrand constant, the brand is
                // reported as UNKNOWN, so the failure is still reported.
                ProcessPaymentFailure.PaymentMethod.StripeCreditCard(details.brand.uppercase()
                    .let { brand -> CardBrand.values().firstOrNull { it.name == brand } ?: CardBrand.UNKNOWN })
            }
        }
    }

    /**
     * Transactions with no parentTransactionId are roots, and each root yields one
     * ProcessedPayment. For example, A with id a, B with parent a and C with parent b give one
     * payment with transactions [A, B, C]. A child whose parent chain never reaches a root in the
     * list is left out.
     */
    protected fun List<Transaction>.toProcessedPayments(): List<ProcessedPayment> {
        val roots = mutableListOf<Transaction>()
        val children = mutableListOf<Transaction>()
        this.forEach { transaction ->
            if (transaction.parentTransactionId == null) {
                roots.add(transaction)
            } else {
                children.add(transaction)
            }
        }
        // For cash, processedAmount is the tendered amountIn while requestedAmount is the
        // transaction amount. With amountIn 20 and amount 15, processed is 20 and requested is 15.
        // changeAmount reads totalChangeAmount outside any single root, so every root gets the
        // same value. requestToken is a fresh random UUID on each call.
        return roots.map { rootTransaction ->
            val amountIn = when (val details = rootTransaction.details) {
                is TransactionDetails.Cash -> details.amountIn
                else -> rootTransaction.amount
            }
            ProcessedPayment(
                currency = rootTransaction.currency,
                requestToken = UUID.randomUUID().toString(),
                processedAmount = amountIn,
                requestedAmount = rootTransaction.amount,
                changeAmount = totalChangeAmount,
                tipAmount = ZERO,
                transactions = listOf(rootTransaction) + rootTransaction.id?.let {
                    // A root without an id cannot be matched by children, so its payment holds
                    // only the root.
                    children.findAllChildTransactions(
                        parentId = it
                    )
                }.orEmpty()
            )
        }
    }

    /**
     * Walks depth first. Each direct child is followed by all of its own descendants before the
     * next sibling, and a transaction without an id ends its branch.
     */
    private fun List<Transaction>.findAllChildTransactions(parentId: String): List<Transaction> {
        val matchingTransactions = filter { it.parentTransactionId == parentId }
        return matchingTransactions.flatMap { transaction ->
            listOf(transaction) + transaction.id?.let { findAllChildTransactions(it) }.orEmpty()
        }
    }

    private fun Transaction.getTransactionError(): TransactionError? {
        // Only FAILURE produces an error. A failure with no error attached becomes Unknown, so it
        // is still treated as failed.
        return when (status) {
            Transaction.Status.FAILURE -> error ?: TransactionError.Unknown
            else -> null
        }
    }
}
