/*
 * Builds the domain Order from an order fragment, turning each transaction into a processed
 * payment and the total price set into Money.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.admin

import com.beldebex.fragment.MoneyBag
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.extractId
import java.math.BigDecimal
import com.beldebex.fragment.Order as OrderFragment

internal fun OrderFragment.toDomainModel() =
    Order(
        id = id.extractId(),
        customerId = customer?.id?.extractId(),
        currency = Currency(currencyCode.rawValue),
        totalPrice = this.totalPriceSet.fragments.moneyBag.toDomainModel(),
        payments = transactions.map { it.fragments.orderTransaction.toProcessedPayment() },
        note = note
    )

/**
 * Reads only the shopMoney side of the bag; BigDecimal throws NumberFormatException if the amount
 * string is not a decimal.
 */
internal fun MoneyBag.toDomainModel() =
    Money(
        amount = BigDecimal(shopMoney.fragments.money.amount),
        currency = Currency(shopMoney.fragments.money.currencyCode.rawValue)
    )
