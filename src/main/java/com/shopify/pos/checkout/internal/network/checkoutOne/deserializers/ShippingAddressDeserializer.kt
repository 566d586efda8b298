/*
 * Takes the shipping address from the first delivery line in the server's delivery terms. When the
 * terms give none, it uses the local draft's or checkout's address.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.DeliveryTerms
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.MailingAddress

internal fun DeliveryTerms.toShippingAddress(localDraftCheckout: DraftCheckout): MailingAddress? =
    getShippingAddress() ?: localDraftCheckout.shippingAddress

internal fun DeliveryTerms.toShippingAddress(localCheckout: Checkout): MailingAddress? =
    getShippingAddress() ?: localCheckout.shippingAddress

/**
 * Null when the terms are not filled, have no lines, or the first line has no street address.
 */
internal fun DeliveryTerms.getShippingAddress() =
    this.asFilledDeliveryTerms?.deliveryLines?.firstOrNull()
        ?.destinationAddress?.fragments?.streetAddress?.toDomainAddress()
