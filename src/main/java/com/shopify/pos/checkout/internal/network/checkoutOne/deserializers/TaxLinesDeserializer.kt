/*
 * Maps the allocated tax strategy of a checkout response into domain TaxLine lists. toTaxLines
 * drops lines whose rate and amount are both zero, then toTaxLine matches each remaining line to a
 * locally cached TaxLine by title, to fill a missing rate or to supply the cached price when the
 * line amount is zero. toDeliveryTaxLine keeps only delivery-allocated lines and prices them from
 * that allocation.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.TaxTerms
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.toBigDecimal

/**
 * A missing amount becomes zero and a missing currency code becomes the passed currency, so this
 * always returns Money.
 */
internal fun TaxTerms.LineAmount.toMoney(currency: Currency): Money {
    return Money(
        amount = asMoneyValueConstraint?.value?.fragments?.money?.amount?.toBigDecimal() ?: ZERO,
        currency = asMoneyValueConstraint?.value?.fragments?.money?.currencyCode?.rawValue?.let { Currency(it) }
            ?: currency)
}

/**
 * Null when no amount can be read; once the amount exists, the currency code is assumed present as
 * well.
 */
internal fun TaxTerms.Allocation.toMoney(): Money? {
    return this.amount.asMoneyValueConstraint1?.value?.fragments?.money?.amount?.toBigDecimal()?.let {
        Money(
            amount = it,
            currency = Currency(
                this.amount.asMoneyValueConstraint1!!.value!!.fragments!!.money!!.currencyCode!!.rawValue!!))
    }
}

internal fun List<TaxTerms.Line>.filterDeliveryTaxLines() = this.filter { line ->
    line.allocations.asTaxAllocatedAllocationSet?.allocations?.any { allocation ->
        allocation.target.asDeliveryLine != null
    } ?: false
}

internal fun List<TaxTerms.Line>.filterDeliveryTaxLinesByTargetId(targetId: String) = this.filter { line ->
    line.allocations.asTaxAllocatedAllocationSet?.allocations?.any { allocation ->
        allocation.target.asDeliveryLine?.id == targetId
    } ?: false
}

/**
 * A line is dropped only when both its rate and its amount are zero; for example, a rate of 0 with
 * an amount of 1.50 is kept.
 */
internal fun List<TaxTerms.Line>.filterZeroRateTax() = this.filterNot { line ->
    val rate = line.tax.asTaxCode?.rate?.toBigDecimal()?.eq(ZERO) ?: false
    rate && line.lineAmount.isZero()
}

internal fun List<TaxTerms.Allocation>.findDeliveryLine() = this.firstOrNull { allocation ->
    allocation.target.asDeliveryLine != null
}

internal fun TaxTerms.LineAmount.isZero(): Boolean {
    val value = this.asMoneyValueConstraint?.value?.fragments?.money?.amount?.toBigDecimal()
    // An unreadable amount counts as non-zero, so filterZeroRateTax keeps such lines.
    return value?.eq(ZERO) ?: return false
}

internal fun List<TaxTerms.Line>.toDeliveryTaxLine(currency: Currency): List<TaxLine> {
    return this.filterDeliveryTaxLines().map { line ->
        val rate = line.tax.asTaxCode?.rate?.toBigDecimal() ?: ZERO
        val included = !(line.lineAmount.isZero())
        // Prefers the delivery allocation's own amount and falls back to the whole line amount in
        // the given currency.
        val shippingPrice = line.allocations.asTaxAllocatedAllocationSet?.allocations?.findDeliveryLine()?.toMoney()
            ?: line.lineAmount.toMoney(currency = currency)
        val title = line.tax.asTaxCode?.code ?: ""
        TaxLine(rate = rate, title = title, price = shippingPrice)
    }
}

internal fun List<TaxTerms.Line>.toTaxLine(localTaxLines: List<TaxLine>, currency: Currency): List<TaxLine>? {
    val mapped = this.map { line ->
        val cached = localTaxLines.firstOrNull { it.title == line.tax.asTaxCode?.code }
        val included = !(line.lineAmount.isZero())
        val tax = line.lineAmount.toMoney(currency = currency)
        val rate = line.tax.asTaxCode?.rate?.toBigDecimal() ?: cached?.rate ?: ZERO
        val title = line.tax.asTaxCode?.code ?: ""
        // Falls back to the locally cached price when the tax isn't included in the line item price.
        val price =
            (if (included) tax else null) ?: cached?.cachedPrice
        TaxLine(rate = rate, cachedPrice = price, price = tax, title = title)
    }
    // An empty input yields null, which toTaxLines turns into an empty list.
    return mapped.ifEmpty { null }
}

internal fun TaxTerms.toTaxLines(currency: Currency, localTaxLines: List<TaxLine>): List<TaxLine> {
    return this.asFilledTaxTerms?.strategy?.asAllocatedTaxProposalStrategy?.lines?.filterZeroRateTax()
        ?.toTaxLine(localTaxLines, currency) ?: emptyList()
}
