package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.OrderInput
import com.shopify.pos.checkout.internal.FlowSerializer

import kotlinx.serialization.Serializable

/**
 * A specialized flow for an idle state. Provides methods to instantiate checkout-related flows.
 */
@Serializable(with = FlowSerializer::class)
interface IdleFlow : Flow {

    /**
     * A flag indicating whether operations on this flow are locked or not.
     */
    val locked: Boolean

    /**
     * Starts a new flow to checkout consumer's shopping cart.
     *
     * @param draft The draft checkout to begin payment for.
     * @param callback a single-event callback invoked when the flow either goes to the next step
     * or encounters a business failure.
     */
    fun startDraftCheckoutFlow(
        draft: DraftCheckout,
        callback: (StartDraftCheckoutFlowResult) -> Unit
    )

    /**
     * Starts a new draft checkout flow from individual, optional checkout options.
     */
    fun startDraftCheckoutFlow(
        sendReceipt: Boolean? = null,
        orderId: Long? = null,
        shippingRatesRequested: Boolean? = null,
        buyerLocale: String? = null,
        fulfillmentType: FulfillmentType? = null,
        callback: (StartDraftCheckoutFlowResult) -> Unit
    )

    /**
     * Starts a new flow to checkout consumer's shopping cart represented as an order in Shopify.
     *
     * @param orderInput The order to begin payment for.
     * @param callback a single-event callback invoked when the flow either goes to the next step
     * or encounters a business failure.
     */
    fun startOrderPaymentFlow(
        orderInput: OrderInput,
        paymentAttributes: ClientPaymentAttributes = ClientPaymentAttributes.empty,
        callback: (StartOrderPaymentFlowResult) -> Unit
    )

    /**
     * Takes a recovery identifier instead of a draft or order and reports through the standard
     * Result type, so a thrown failure arrives as a failed Result rather than a business error
     * type. The Boolean is delivered as is; this interface gives it no further meaning.
     */
    fun restoreBackgroundedCheckout(checkoutRecoveryId: String, callback: (kotlin.Result<Boolean>) -> Unit)

    /**
     * Starts a new flow to complete a card present refund.
     *
     * @param cardPresentRefundInput parameters to refund.
     * @param callback a single-event callback invoked once the flow finished either successfully or
     * with a failure.
     */
    fun startCardPresentRefundFlow(
        cardPresentRefundInput: OrderInput,
        paymentAttributes: ClientPaymentAttributes = ClientPaymentAttributes.empty,
        callback: (StartCardPresentRefundFlowResult) -> Unit
    )

    /**
     * Starts a new flow to complete a checkout payment from a checkout token.
     *
     * @param checkoutPaymentToken the checkout token to complete payment for.
     * @param callback a single-event callback invoked once the flow finished either successfully or
     * with a failure.
     */
    fun startCheckoutPaymentFlow(
        checkoutPaymentToken: CheckoutToken,
        paymentAttributes: ClientPaymentAttributes = ClientPaymentAttributes.empty,
        callback: (StartCheckoutPaymentFlowResult) -> Unit
    )
}
