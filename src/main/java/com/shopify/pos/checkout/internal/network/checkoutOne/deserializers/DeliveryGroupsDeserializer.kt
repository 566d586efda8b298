/*
 * Converts the delivery terms of a server response into domain delivery groups, one per delivery
 * line that has a complete selected strategy. toDeliveryGroups returns null for unavailable terms
 * and an empty list when the terms are not filled; otherwise each line goes through
 * toDeliveryGroup. That function keeps the tax lines for the line's id, turns them into domain
 * TaxLines, and branches on the method type to build a Retail group or, through
 * toShippingDeliveryGroup, a Shipping group. An unhandled method type throws, and toDeliveryGroups
 * logs and drops just that line.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.DeliveryTerms
import com.garvatro.fragment.TaxTerms
import com.garvatro.type.DeliveryMethodType
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.toBigDecimal

/**
 * Log tag shared by the error and anomaly logs in this file.
 */
const val TAG = "DeliveryGroupsDeserializer"

fun DeliveryTerms.toDeliveryGroups(taxLines: List<TaxTerms.Line> = emptyList(), currency : Currency): List<DeliveryGroup>? {
    val unavailable = this.asUnavailableTerms != null
    if (unavailable) {
        return null
    }

    val result = this.asFilledDeliveryTerms?.deliveryLines ?: return emptyList()

    // mapNotNull drops lines whose toDeliveryGroup returns null, which happens when there is no
    // complete strategy, as well as lines skipped by the catch below.
    return result.mapNotNull {
        try {
            it.toDeliveryGroup(taxLines, currency)
        } catch (e: CheckoutException) {
            // Only UnhandledDeliveryStrategy is swallowed; every other CheckoutException is
            // rethrown and aborts the whole conversion.
            when (e.error) {
                is CheckoutError.DraftCheckoutFlow.UnhandledDeliveryStrategy -> {
                    Logger.error(
                        TAG,
                        "Unhandled delivery strategy. This will be ignored, but may indicate a programming error.",
                        e
                    )
                    null
                }
                else -> throw e
            }
        }
    }
}

fun DeliveryTerms.DeliveryLine.toLineItemIds(): List<String> {
    // Ids come only from filled merchandise-line collections and only from entries that are
    // merchandise lines; any other target gives an empty list.
    return this.targetMerchandise.asFilledMerchandiseLineTargetCollection?.linesV2?.mapNotNull { l ->
        l.asMerchandiseLine?.stableId
    } ?: emptyList()
}

private fun toShippingDeliveryGroup(
    line: DeliveryTerms.DeliveryLine,
    strategy: DeliveryTerms.AsCompleteDeliveryStrategy1,
    list: List<TaxLine>
): DeliveryGroup.Shipping {
    // Custom rates must carry a price, so a null Money is logged as an anomaly and thrown.
    // Non-custom strategies pass a possibly null price through unchanged.
    if (strategy.custom) {
        strategy.amount.fragments.moneyConstraint.toMoney().let {
            if (it == null) {
                Logger.anomaly(
                    TAG,
                    message = "Deserialization of server shipping group with custom rates failed due to no price"
                )
                throw CheckoutException(
                    CheckoutError.DraftCheckoutFlow.CustomShippingDeliveryStrategyMissingPriceOrTitle
                )
            } else {
                return DeliveryGroup.Shipping(
                    true,
                    line.destinationAddress?.fragments?.streetAddress?.toDomainAddress(),
                    it,
                    line.id,
                    strategy.title,
                    strategy.handle,
                    line.toLineItemIds(),
                    list
                )
            }
        }
    } else {
        return DeliveryGroup.Shipping(
            false,
            line.destinationAddress?.fragments?.streetAddress?.toDomainAddress(),
            strategy.amount.fragments.moneyConstraint.toMoney(),
            line.id,
            strategy.title,
            strategy.handle,
            line.toLineItemIds(),
            list
        )
    }
}

fun DeliveryTerms.DeliveryLine.toDeliveryGroup(
    taxLines: List<TaxTerms.Line>,
    currency: Currency
): DeliveryGroup? {
    val strategy =
        this.selectedDeliveryStrategy?.asCompleteDeliveryStrategy1 ?: return null

    val deliveryTaxLines = taxLines.filterDeliveryTaxLinesByTargetId(this.id)

    val domainTaxLines = deliveryTaxLines.map { taxLine ->
        val rate = taxLine.tax.asTaxCode?.rate?.toBigDecimal() ?: ZERO

        // A tax line is enabled only when its line amount is non-zero, so a 0.00 amount gives
        // enabled = false. The rate falls back to ZERO and the title to an empty string when the
        // tax is not a tax code.
        val taxable = !taxLine.lineAmount.isZero()

        // Prefer the allocation targeting the delivery line, otherwise the whole line amount
        val amount = taxLine.allocations.asTaxAllocatedAllocationSet
            ?.allocations
            ?.findDeliveryLine()
            ?.toMoney()
            ?: taxLine.lineAmount.toMoney(currency)

        TaxLine(
            rate = rate,
            price = amount,
            enabled = taxable,
            title = taxLine.tax.asTaxCode?.code ?: ""
        )
    }

    // RETAIL groups carry no address or price, only ids, the handle and the tax lines.
    return when (strategy.methodType) {
        DeliveryMethodType.RETAIL -> {
            DeliveryGroup.Retail(this.id, strategy.handle, this.toLineItemIds(), domainTaxLines)
        }
        DeliveryMethodType.SHIPPING -> {
            toShippingDeliveryGroup(this, strategy, domainTaxLines)
        }
        else -> throw CheckoutException(CheckoutError.DraftCheckoutFlow.UnhandledDeliveryStrategy)
    }
}
