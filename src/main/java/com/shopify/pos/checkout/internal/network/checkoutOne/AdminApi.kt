/*
 * Declares the suspend calls checkout makes for draft orders, order capture, cancellation and
 * refunds, cash tracking sessions, payment intents and support checks. Each call returns an
 * ApiResponse that wraps the generated Data type of its query or mutation. A failed response from
 * any of them can be mapped with getCheckoutError. The matching ErrorMessage object can then read
 * the first user error message out of a mutation's Data.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.beldebex.ActiveCashTrackingSessionQuery
import com.beldebex.C1ExchangeTransactionsQuery
import com.beldebex.CashTrackingSessionOpenMutation
import com.beldebex.CheckoutOneSupportedQuery
import com.beldebex.CompleteAutomaticCapturePaymentMutation
import com.beldebex.DraftOrderAttributedBuyerCheckoutUrlCreateMutation
import com.beldebex.DraftOrderCreateMutation
import com.beldebex.DraftOrderDeleteMutation
import com.beldebex.DraftOrderQuery
import com.beldebex.DraftOrderUpdateMutation
import com.beldebex.OrderCancelMutation
import com.beldebex.OrderCaptureMutation
import com.beldebex.OrderSuggestedRefundQuery
import com.beldebex.RefundCreateMutation
import com.beldebex.UpdatePaymentIntentMutation
import com.beldebex.type.DraftOrderDeleteInput
import com.beldebex.type.DraftOrderInput
import com.beldebex.type.OrderCaptureInput
import com.beldebex.type.RefundInput
import com.beldebex.type.RetailPrivateDataAppIdentifier
import com.beldebex.type.RetailTransactionFeePaymentMethodDetailsInput
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

internal interface AdminApi {


    suspend fun createDraftOrder(input: DraftOrderInput): ApiResponse<DraftOrderCreateMutation.Data>

    suspend fun getDraftOrder(draftOrderId: String): ApiResponse<DraftOrderQuery.Data>

    suspend fun updateDraftOrder(draftOrderId: String, input: DraftOrderInput): ApiResponse<DraftOrderUpdateMutation.Data>

    /**
     * buyerIdentity defaults to null, so callers can attribute a draft order without naming a
     * buyer. AttributeDraftOrderErrorMessage reads the first user error from the result.
     */
    suspend fun attributeDraftOrder(
        draftOrderId: String,
        buyerIdentity: String? = null,
    ): ApiResponse<DraftOrderAttributedBuyerCheckoutUrlCreateMutation.Data>

    /**
     * Deletion takes a DraftOrderDeleteInput, while the get and update calls above take the draft
     * order id as a plain String.
     */
    suspend fun deleteDraftOrder(input: DraftOrderDeleteInput): ApiResponse<DraftOrderDeleteMutation.Data>

    suspend fun getSuggestedRefund(orderId: String): ApiResponse<OrderSuggestedRefundQuery.Data>

    suspend fun captureOrder(input: OrderCaptureInput): ApiResponse<OrderCaptureMutation.Data>

    /**
     * The caller builds the whole OrderCancelMutation, variables included, instead of passing an
     * input object.
     */
    suspend fun cancelOrder(mutation: OrderCancelMutation): ApiResponse<OrderCancelMutation.Data>

    suspend fun createRefund(input: RefundInput): ApiResponse<RefundCreateMutation.Data>


    /**
     * Like cancelOrder, this takes a prebuilt mutation rather than an input.
     */
    suspend fun startCashTrackingSession(mutation: CashTrackingSessionOpenMutation): ApiResponse<CashTrackingSessionOpenMutation.Data>

    suspend fun fetchActiveCashTrackingSession(shopId: String): ApiResponse<ActiveCashTrackingSessionQuery.Data>

    /**
     * All four values are required on each call, with no defaults.
     */
    suspend fun getIsCheckoutOneSupported(
        appIdentifier: RetailPrivateDataAppIdentifier,
        version: Int,
        shopId: String,
        cardReader: CardReader,
    ): ApiResponse<CheckoutOneSupportedQuery.Data>

    suspend fun completeAutomaticCapturePayment(paymentIntentId: String): ApiResponse<CompleteAutomaticCapturePaymentMutation.Data>


    /**
     * Takes the payment intent id as a plain String plus a fee details input.
     */
    suspend fun updateStripePaymentIntent(
        paymentIntentId: String,
        paymentDetails: RetailTransactionFeePaymentMethodDetailsInput
    ): ApiResponse<UpdatePaymentIntentMutation.Data>

    suspend fun getC1ExchangeTransactions(shopId: String): ApiResponse<C1ExchangeTransactionsQuery.Data>

}
