/*
 * Declares suspending operations that extend CheckoutRepository with exchange restore,
 * order-session creation, payment error submission, payment completion and order fetching. Each
 * call must run inside a coroutine.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.SubmitForCompletionQueryMutation
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.RestoreExchangeData
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.kmmshared.models.UUID

internal interface C1CheckoutRepository : CheckoutRepository {
    suspend fun getC1ExchangeTransactions(id: String): RestoreExchangeData
    suspend fun createOrderSession(checkout: Checkout): Checkout
    /**
     * The response wrapper is nullable, so callers must handle a null result as well as the
     * response's own contents.
     */
    suspend fun submitStripePaymentError(checkout: Checkout, payment: PendingPayment): ApiResponse<SubmitForCompletionQueryMutation.Data>?
    suspend fun completePayment(checkoutId: UUID, paymentAttributes: PaymentAttributes): Result<Unit, CheckoutError>
    suspend fun fetchOrder(id: Long, name: String, version: Long?): Order
    /**
     * This overload looks up the order by token. Version defaults to null, but interval has no
     * default, so every call must pass a PollingInterval.
     */
    suspend fun fetchOrder(token: String, version: Long? = null, interval: PollingInterval, id: UUID?): Order
}
