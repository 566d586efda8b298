/*
 * Returns the invoice URL, passed with the draft order id to reducedAttributeDraftOrder when the
 * order, id and URL all exist, and otherwise unchanged.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.FlowToRestore

internal suspend fun RestorationFlowImpl.shopPayCheckoutUrl(shopPayCheckout: FlowToRestore.ShopPayCheckout): String? =
    shopPayCheckout.draftOrder?.run {
        id?.let {
            shopPayCheckout.draftOrderInvoiceUrl?.let { url -> reducedAttributeDraftOrder(url, it) }
        }
    } ?: shopPayCheckout.draftOrderInvoiceUrl
