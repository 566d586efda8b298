/*
 * Builds the tax term of a checkout request. In server mode each distinct tax line becomes one
 * TaxLineInput, and its allocations are gathered from every merged line item carrying a matching
 * tax line, keyed by that item's merged index. Otherwise an any-amount total is proposed.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Present
import com.garvatro.type.MerchandiseLineTargetInput
import com.garvatro.type.MoneyConstraintInput
import com.garvatro.type.TaxAllocationInput
import com.garvatro.type.TaxAllocationSetInput
import com.garvatro.type.TaxAllocationTargetInput
import com.garvatro.type.TaxCodeInput
import com.garvatro.type.TaxInput
import com.garvatro.type.TaxLineInput
import com.garvatro.type.TaxTermInput
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import com.shopify.pos.kmmshared.models.ZERO

/**
 * index is the merged-list position of the line item that owns this tax line. It must match the
 * indexing used by toSaleAttributionsInput.
 */
internal fun TaxLine.toTaxAllocationInput(index: Int): TaxAllocationInput {
    return TaxAllocationInput(
        target = TaxAllocationTargetInput(
            merchandiseLineTarget = Present(
                MerchandiseLineTargetInput(
                    Present(index),
                ),
            ),
        ),
        amount = MoneyConstraintInput(
            value = Present(
                if (enabled) {
                    // An enabled line sends its own price, so a price of 1.30 CAD is sent as 1.30
                    // CAD.
                    price.toMoneyInput()
                } else {
                    // A tax line that isn't enabled is sent with a zero value
                    Money.toMoney(ZERO, price.currency).toMoneyInput()
                },
            ),
        ),
    )
}

/**
 * The rate is converted through its decimal text into a Double, so 0.13 is sent as 0.13. The title
 * fills both the code and the description.
 */
internal fun TaxLine.toTaxInput(): TaxInput {
    return TaxInput(
        taxCode = Present(
            TaxCodeInput(
                code = title,
                rate = rate.toString().toDouble(),
                description = title,
            ),
        ),
    )
}

/**
 * Duplicates are removed on the unmerged items by the joined title and rate. This means two items
 * that each carry "GST" at 0.05 produce a single TaxLineInput.
 */
internal fun List<CheckoutLineItem>.toTaxLineInputs(): List<TaxLineInput> {
    return flatMap { it.taxLines }
        .distinctBy { it.title + it.rate }
        .map { taxLine ->
            TaxLineInput(
                tax = taxLine.toTaxInput(),
                allocationSet = TaxAllocationSetInput(
                    allocated = Present(
                        mergeAutomaticSplitLineItems()
                            .flatMapIndexed { index, item ->
                                item.taxLines
                                    .mapNotNull {
                                        // A line item whose tax lines include several matches
                                        // contributes one allocation per match at the same index.
                                        if (it.isMatching(taxLine)) {
                                            it.toTaxAllocationInput(index)
                                        } else {
                                            // Non-matching tax lines yield null, and mapNotNull
                                            // drops them. An item with no matches adds nothing.
                                            null
                                        }
                                    }
                            },
                    ),
                ),
            )
        }
}

/**
 * Server-side computation sends the explicit tax lines; otherwise only a proposed total of any
 * amount is sent. Either way the result is Present.
 */
internal fun List<CheckoutLineItem>.toTaxTermInput(
    computeTaxesServer: Boolean = false,
): Optional<TaxTermInput> {
    if (computeTaxesServer) {
        return Present(
            TaxTermInput(
                proposedAllocations = Present(toTaxLineInputs()),
            ),
        )
    }
    return Present(
        TaxTermInput(
            proposedTotalAmount = Present(
                MoneyConstraintInput(
                    any = Present(true),
                ),
            ),
        ),
    )
}
