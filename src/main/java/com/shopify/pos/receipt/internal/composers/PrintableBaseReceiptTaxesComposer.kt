/*
 * Turns each tax line into a Charge, one per line and in the same order, so an empty list gives an
 * empty list. The label carries the rate as a percentage when there is one, the price is formatted
 * as currency, and the optional "included" description is chosen once for all lines by
 * showTaxIncluded.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.model.TaxLine
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

internal class PrintableBaseReceiptTaxesComposer(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val decimalFormatter: DecimalFormatter,
) {
    fun compose(
        taxLines: List<TaxLine>,
        showTaxIncluded: Boolean,
    ) = taxLines.map {
        PrintableBaseReceipt.Charge(
            label = it.formatTaxLineLabel(),
            payable = currencyFormatter.format(it.price),
            description = if (showTaxIncluded) resources.getString(StringResourceId.TAX_LINE_LABEL_INCLUDED) else null
        )
    }

    // Adds the rate as a percentage when the tax line has one
    private fun TaxLine.formatTaxLineLabel(): String {
        // The rate is a fraction scaled by 100, so 0.25 is passed as 25.0 together with the title;
        // a null rate leaves just the title.
        return rate?.let {
            resources.getString(
                StringResourceId.TAX_LINE_LABEL,
                title,
                decimalFormatter.format(it * 100.0)
            )
        } ?: title
    }
}
