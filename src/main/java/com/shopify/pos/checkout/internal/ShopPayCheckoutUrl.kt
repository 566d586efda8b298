package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.FlowToRestore

private suspend fun RestorationFlowImpl.shopPayCheckoutUrl(shopPayCheckout: FlowToRestore.ShopPayCheckout): String? =
    shopPayCheckout.draftOrder?.run {
        id?.let {
            shopPayCheckout.draftOrderInvoiceUrl?.reducedAttributeDraftOrder(it)
        }
    } ?: shopPayCheckout.draftOrderInvoiceUrl
