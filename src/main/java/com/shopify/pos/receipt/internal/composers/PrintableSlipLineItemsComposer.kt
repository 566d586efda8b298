/*
 * Converts receipt line items into slip line items. Every item whose isTip is true is dropped. The
 * rest keep their name and quantity, pass variantTitle through orNullIfEmpty and copy each custom
 * attribute's key and value.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.extensions.orNullIfEmpty
import com.shopify.pos.receipt.model.LineItem

internal class PrintableSlipLineItemsComposer {

    /**
     * Items keep their input order, and an empty input list gives an empty list.
     */
    fun compose(lineItems: List<LineItem>): List<PrintableSlip.LineItem> = lineItems
        .filterNot(LineItem::isTip)
        .map { item ->
            PrintableSlip.LineItem(
                name = item.name,
                variantTitle = item.variantTitle?.orNullIfEmpty(),
                quantity = item.quantity,
                customAttributes = item.customAttributes.map {
                    PrintableSlip.CustomAttribute(
                        key = it.key,
                        value = it.value
                    )
                }
            )
        }
}
