/*
 * Turns a decoded network shipping rate into the domain model by pairing its bare price with a
 * currency.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.domain.Money.Companion.toMoney
import com.shopify.pos.kmmshared.models.Currency

/**
 * The caller supplies the currency; all other fields pass through unchanged.
 */
internal fun ShippingRate.toShippingRateDomainModel(
    currency: Currency,
) = com.shopify.pos.checkout.domain.ShippingRate(
    handle = handle,
    price = price.toMoney(currency),
    title = title,
    estimatedTimeInTransit = estimatedTimeInTransit,
)
