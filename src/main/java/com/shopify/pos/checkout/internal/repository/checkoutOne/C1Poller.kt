/*
 * Declares suspending polls for payment completion, receipts, submission, negotiation and exchange
 * receipts. Four of the six report failure through a Result carrying CheckoutError. pollSubmit
 * returns a pair instead, and pollC1ExchangeReceipt returns nullable query data.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.beldebex.C1ExchangeTransactionsQuery
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.kmmshared.models.UUID

internal interface C1Poller {
    suspend fun pollComplete(
        paymentId: String,
        paymentAttributes: PaymentAttributes
    ): Result<Unit, CheckoutError>

    /**
     * The checkout is nullable, so this can be called before a checkout exists.
     */
    suspend fun pollReceipt(
        checkout: Checkout?,
        paymentAttributes: PaymentAttributes
    ): Result<Checkout, CheckoutError>

    /**
     * Returns the polling interval alongside the checkout so the caller can pace later polls;
     * isOrderTransactionClone defaults to false.
     */
    suspend fun pollSubmit(
        checkout: Checkout,
        attributes: PaymentAttributes,
        isOrderTransactionClone: Boolean = false
    ): Pair<PollingInterval, Checkout>

    /**
     * idempotencyKey defaults to null and useNewServiceUrl defaults to false, so a call with only
     * paymentId and checkout uses both defaults.
     */
    suspend fun pollNegotiate(
        paymentId: String,
        checkout: Checkout,
        idempotencyKey: UUID? = null,
        useNewServiceUrl: Boolean = false
    ): Result<Checkout, CheckoutError>

    /**
     * Has the same parameters and return type as pollReceipt, so callers choose between the two by
     * name alone.
     */
    suspend fun pollReceiptForWaiting(
        checkout: Checkout?,
        paymentAttributes: PaymentAttributes
    ): Result<Checkout, CheckoutError>

    /**
     * A null return means no exchange data came back, and callers must check for it.
     */
    suspend fun pollC1ExchangeReceipt(id: String): C1ExchangeTransactionsQuery.Data?
}
