/*
 * Restores a Shop Pay flow's draft order through reduced, returning null when the flow has none.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.FlowToRestore
import com.shopify.pos.checkout.domain.DraftOrder

internal suspend fun RestorationFlowImpl.shopPayCheckoutDraftOrder(shopPayCheckout: FlowToRestore.ShopPayCheckout): DraftOrder? =
    shopPayCheckout.draftOrder?.let { reduced(it) }
