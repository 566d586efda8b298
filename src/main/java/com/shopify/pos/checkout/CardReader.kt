/*
 * All three payment calls share one shape. The reader reads the card and hands the CardData to the
 * caller's suspend closure, which produces the Transaction. The outcome comes back as a Result of
 * ProcessedPayment or ProcessPaymentFailure. The reader handles the card while the caller owns
 * recording the transaction, and every method suspends, so callers must run them from a coroutine.
 */
package com.shopify.pos.checkout

import com.beldebex.type.RetailPrivateDataCardReaderSdk
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentTransactionFailure

interface CardReader {
    /**
     * The callback turns the read card data into a transaction; its failure comes back as a
     * ProcessPaymentFailure.
     */
    suspend fun process(
        payment: Payment,
        attributes: PaymentAttributes,
        closure: suspend (CardData) -> Result<Transaction, ProcessPaymentTransactionFailure>,
    ): Result<ProcessedPayment, ProcessPaymentFailure>

    /**
     * The first callback handles the listener response before capture, and the second creates the
     * transaction from the card data.
     */
    suspend fun processPaymentUsingAutomaticCapture(
        payment: Payment,
        paymentAttributes: PaymentAttributes,
        onAuthorization: suspend (CardData) -> ProcessPaymentListenerResponse,
        closure: suspend (CardData) -> Result<Transaction, ProcessPaymentTransactionFailure>,
    ): Result<ProcessedPayment, ProcessPaymentFailure>

    /**
     * Retries against the transactions already recorded for this payment.
     */
    suspend fun retry(
        payment: Payment,
        transactions: List<Transaction>,
        closure: suspend (CardData) -> Result<Transaction, ProcessPaymentTransactionFailure>,
    ): Result<ProcessedPayment, ProcessPaymentFailure>

    /**
     * Ends any reader session in progress.
     */
    suspend fun abortPaymentSession()

    /**
     * Returns the underlying SDK object or null, so callers must handle null before using it.
     */
    suspend fun getCardReaderSdk(): RetailPrivateDataCardReaderSdk?
}
