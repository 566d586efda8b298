/*
 * Builds inventory terms that set CONTINUE behavior on all lines. A draft opts in through
 * allowOversell, while a checkout always sends them.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.InventoryBehavior
import com.garvatro.type.InventoryBehaviorInput
import com.garvatro.type.InventoryTargetInput
import com.garvatro.type.InventoryTermsInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftCheckout

internal fun DraftCheckout.toInventoryTermsInput(): Optional<InventoryTermsInput> {
    // presentIfNotNull turns the null branch into Absent, so no inventory terms are sent when
    // allowOversell is false.
    return Optional.presentIfNotNull(
        if (allowOversell) {
            allowOversellingInventoryTermsInput()
        } else {
            null
        }
    )
}

internal fun Checkout.toInventoryTermsInput(): Optional<InventoryTermsInput> {
    return Optional.presentIfNotNull(allowOversellingInventoryTermsInput())
}

/**
 * A single behavior entry, whose target is every line via allLines.
 */
private fun allowOversellingInventoryTermsInput() = InventoryTermsInput(
    proposedInventoryBehavior = Optional.Present(
        listOf(
            InventoryBehaviorInput(
                inventoryBehavior = InventoryBehavior.CONTINUE,
                targetMerchandise = InventoryTargetInput(
                    allLines = Optional.Present(true)
                )
            )
        )
    )
)
