/*
 * Groups line items by the staff member they are attributed to and builds one sale attribution per
 * staff member, listing the positions of the lines credited to them. Positions refer to the list
 * after mergeAutomaticSplitLineItems, which is the same indexing that the tax allocations use.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Present
import com.garvatro.type.MerchandiseLineTargetCollectionInput
import com.garvatro.type.MerchandiseLineTargetInput
import com.garvatro.type.SaleAttributionInput
import com.garvatro.type.SaleAttributionRecipientInput
import com.garvatro.type.SaleAttributionsInput
import com.garvatro.type.StaffMemberInput
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

@Suppress("MagicNumber")
internal fun List<CheckoutLineItem>.toSaleAttributionsInput(): Optional<SaleAttributionsInput> = buildMap {
    // The index is the position in the merged list. Items with no attributedUserId still use up an
    // index, so items A(user 5), B(none), C(user 5) give {"5": [0, 2]}.
    mergeAutomaticSplitLineItems().forEachIndexed { index, item ->
        item.attributedUserId?.let {
            // Keys are stored as text and later parsed back with toLong, so the id must be numeric
            // text. Each new index is appended, and buildMap keeps first-appearance order.
            put(it.toString(), getOrDefault(it.toString(), emptyList()) + index)
        }
    }
}.let { attributions ->
    attributions.keys.map { key ->
        SaleAttributionInput(
            recipient = SaleAttributionRecipientInput(
                staffMember = Present(StaffMemberInput(toGid(GidType.STAFF_MEMBER, key.toLong()))),
            ),
            targetMerchandiseLines = MerchandiseLineTargetCollectionInput(
                lines = Optional.presentIfNotNull(
                    attributions[key]?.map {
                        // The key always comes from keys, so the lookup is never null and lines is
                        // always Present.
                        MerchandiseLineTargetInput(
                            atIndex = Present(it),
                        )
                    },
                ),
            ),
        )
    }
}.let {
    // The result is Present even when no item is attributed. In that case it wraps an empty list.
    Present(
        SaleAttributionsInput(it),
    )
}
