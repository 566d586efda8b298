/*
 * Turns the delivery terms of a checkout response into a domain ShippingLine, reading only the
 * selected strategy of the first delivery line. toShippingLine is the entry point: it yields null
 * unless a line is already selected, then tries the complete-strategy reader and falls back to the
 * custom-strategy reader. Both readers attach the given tax lines, or an empty list when none are
 * passed.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.DeliveryTerms
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.TaxLine

internal fun DeliveryTerms.getCompleteDeliveryShippingLine(taxLines: List<TaxLine>?): ShippingLine? {
    val selectedDeliveryStrategy = this.asFilledDeliveryTerms?.deliveryLines?.firstOrNull()?.selectedDeliveryStrategy
    // Read up front; if the amount can't be read, the result is null even when a complete strategy
    // exists.
    val amount = selectedDeliveryStrategy?.asCompleteDeliveryStrategy1?.amount?.fragments?.moneyConstraint?.toMoney()
    return selectedDeliveryStrategy?.asCompleteDeliveryStrategy1?.let { method ->
        if (amount != null) {
            // A custom complete strategy becomes a Custom line with no handle or method type,
            // while any other becomes a Calculated line that keeps both.
            if (method.custom) {
                ShippingLine.Custom(price = amount, title = method.title)
                    .copy(taxLines = taxLines ?: emptyList())
            } else {
                ShippingLine.Calculated(
                    handle = method.handle,
                    price = amount,
                    title = method.title,
                    taxLines = taxLines ?: emptyList(),
                    methodType = method.methodType
                )
            }
        } else {
            null
        }
    }
}

/**
 * Custom delivery strategies carry a price instead of an amount.
 */
internal fun DeliveryTerms.getCustomDeliveryShippingLine(taxLines: List<TaxLine>?): ShippingLine? {
    val amount = this.asFilledDeliveryTerms?.deliveryLines?.firstOrNull()?.selectedDeliveryStrategy
        ?.asCustomDeliveryStrategy
        ?.price?.fragments?.moneyConstraint?.toMoney()
    val title = this.asFilledDeliveryTerms?.deliveryLines?.firstOrNull()?.selectedDeliveryStrategy
        ?.asCustomDeliveryStrategy
        ?.title
    return if (amount != null && title != null) {
        ShippingLine.Custom(price = amount, title = title).copy(taxLines = taxLines ?: emptyList())
    } else {
        null
    }
}

/**
 * The selected line only gates the lookup; none of its fields are copied into the result.
 */
internal fun DeliveryTerms.toShippingLine(selectedShippingLine: ShippingLine?, taxLines: List<TaxLine>? = null): ShippingLine? {
    return if (selectedShippingLine != null) {
        getCompleteDeliveryShippingLine(taxLines) ?: getCustomDeliveryShippingLine(taxLines)
    } else {
        null
    }
}
