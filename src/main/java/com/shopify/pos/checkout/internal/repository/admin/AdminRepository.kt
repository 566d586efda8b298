/*
 * Declares the admin-side operations checkout depends on: a support check for checkout one, cash
 * tracking sessions, the draft order lifecycle, capture, refunds and cancellation. Every method
 * suspends, and all but one report failures as a CheckoutError inside the project's Result type.
 */
package com.shopify.pos.checkout.internal.repository.admin

import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.SuggestedRefund
import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.datetime.Instant

internal interface AdminRepository {

    suspend fun getCheckoutOneSupported(): Result<Boolean, CheckoutError>

    /**
     * Both halves of the pair are nullable, so a successful result may carry neither a session id
     * nor a start time.
     */
    suspend fun fetchActiveCashTrackingSession(locationId: String): Result<Pair<String?, Instant?>, CheckoutError>

    suspend fun startCashTrackingSession(
        locationId: String,
        staffId: String,
        force: Boolean,
        startedAt: Instant?,
    ): Result<Boolean, CheckoutError>

    /**
     * receiptNumber defaults to null, as does billingAddress in updateDraftOrder, so callers may
     * omit them.
     */
    suspend fun createDraftOrder(checkout: Checkout, receiptNumber: Map<String, String>? = null): Result<DraftOrder, CheckoutError>

    suspend fun updateDraftOrder(draftOrderId: String, billingAddress: Map<String, String>? = null): Result<DraftOrder, CheckoutError>

    suspend fun getDraftOrder(draftOrderId: String): Result<DraftOrder, CheckoutError>

    suspend fun deleteDraftOrder(draftOrderId: String): Result<Boolean, CheckoutError>

    suspend fun captureOrder(order: Order): Result<ProcessedPayment, CheckoutError>

    /**
     * This returns kotlin.Result rather than the project Result, so failures arrive as a Throwable
     * instead of a CheckoutError.
     */
    suspend fun ensureCapturedPayment(order: Order): kotlin.Result<Order>

    suspend fun refundOrder(suggestedRefund: SuggestedRefund, attributes: CheckoutAttributes): Result<Boolean, CheckoutError>

    suspend fun attributeDraftOrder(draftOrderId: String, checkoutId: String? = null): Result<String, CheckoutError>

    /**
     * Unlike the draft order methods, which take String ids, cancellation takes numeric Long ids.
     */
    suspend fun cancelOrder(orderId: Long, staffId: Long, locationId: Long): Result<Boolean, CheckoutError>

    suspend fun getSuggestedRefund(order: Order): Result<SuggestedRefund, CheckoutError>

}
