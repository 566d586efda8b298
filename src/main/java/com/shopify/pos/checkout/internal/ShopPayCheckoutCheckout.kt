/*
 * Restores the checkout of a Shop Pay flow by passing its stored checkout through reduced.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.FlowToRestore
import com.shopify.pos.checkout.domain.Checkout

internal suspend fun RestorationFlowImpl.shopPayCheckoutCheckout(shopPayCheckout: FlowToRestore.ShopPayCheckout): Checkout =
    reduced(shopPayCheckout.checkout)
