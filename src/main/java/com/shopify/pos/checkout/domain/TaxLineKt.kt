/*
 * Maps tax engine tax lines to checkout TaxLine values in a given currency, and sums either the
 * price or the cached amounts of a list.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.taxengine.domain.models.TaxLine as TaxLineAlias
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.plus
import java.math.BigDecimal

/**
 * A null cachedAmount stays null rather than becoming zero Money.
 */
public fun TaxLineAlias.toCheckoutTaxLineItem(currency: Currency) = TaxLine(
    cachedPrice = cachedAmount?.let { Money.toMoney(it, currency) },
    price = Money.toMoney(amount, currency),
    rate = appliedRate,
    title = name,
    enabled = enabled,
)

public fun List<TaxLine>.totalAmount(): BigDecimal  = fold(ZERO) { acc, item ->
    acc.plus(item.price.amount)
}

/**
 * Lines without a cachedPrice add zero, and an empty list returns ZERO.
 */
public fun List<TaxLine>.totalCachedAmount(): BigDecimal  = fold(ZERO) { acc, item ->
    acc.plus(item.cachedPrice?.amount ?: ZERO)
}
