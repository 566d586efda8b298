/*
 * Tags a requested Flow kind with the inputs it needs, and the type parameter names the Flow class
 * each case corresponds to. Cases without inputs are singletons. The others carry a checkout,
 * order, draft checkout or restoration target, mostly paired with PaymentAttributes. Both
 * PersistedCheckoutRestoration and FlowRestoration map to CheckoutRestorationFlow, and
 * ShopPayCheckout maps to CheckoutInstallmentsFlow.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CardPresentRefundFlow
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CheckoutPaymentFlow
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.FlowToRestore
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.InitializationFlow
import com.shopify.pos.checkout.OfflineCheckoutFlow
import com.shopify.pos.checkout.OrderPaymentFlow
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.PaymentAttributes

internal sealed class FlowType<F: Flow> {
    object Idle: FlowType<IdleFlow>()
    object Initialization: FlowType<InitializationFlow>()
    object PersistedCheckoutRestoration: FlowType<CheckoutRestorationFlow>()

    /**
     * Inside this sealed class the names Checkout and DraftCheckout refer to the nested cases, so
     * the domain types are written fully qualified.
     */
    class Checkout(
        val checkout: com.shopify.pos.checkout.domain.Checkout,
        val paymentAttributes: PaymentAttributes,
    ) : FlowType<CheckoutFlow>()

    class CheckoutPayment(
        val checkout: com.shopify.pos.checkout.domain.Checkout,
        val paymentAttributes: PaymentAttributes,
    ) : FlowType<CheckoutPaymentFlow>()

    /**
     * Unlike the other cases, its input may be null.
     */
    class DraftCheckout(
        val draftCheckout: com.shopify.pos.checkout.domain.DraftCheckout?,
    ) : FlowType<DraftCheckoutFlow>()

    class OfflineCheckout(
        val checkout: com.shopify.pos.checkout.domain.Checkout,
        val paymentAttributes: PaymentAttributes,
    ) : FlowType<OfflineCheckoutFlow>()

    class CardPresentRefund(
        val order: Order,
        val paymentAttributes: PaymentAttributes
    ) : FlowType<CardPresentRefundFlow>()

    class OrderPayment(
        val order: Order,
        val paymentAttributes: PaymentAttributes,
    ) : FlowType<OrderPaymentFlow>()

    /**
     * draftOrder and url default to null. Because paymentAttributes comes after them without a
     * default, callers that skip them must pass paymentAttributes by name.
     */
    class ShopPayCheckout(
        val checkout: com.shopify.pos.checkout.domain.Checkout,
        val draftOrder: DraftOrder? = null,
        val url: String? = null,
        val paymentAttributes: PaymentAttributes
    ) : FlowType<CheckoutInstallmentsFlow>()

    class FlowRestoration(
        val flowToRestore: FlowToRestore,
    ) : FlowType<CheckoutRestorationFlow>()
}
