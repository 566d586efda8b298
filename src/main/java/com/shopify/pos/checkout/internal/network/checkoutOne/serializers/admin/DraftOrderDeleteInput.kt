/*
 * Builds the delete input for a draft order, carrying only the domain draft order's id and nothing
 * else.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin

import com.beldebex.type.DraftOrderDeleteInput
import com.shopify.pos.checkout.domain.DraftOrder

internal fun DraftOrder.toDraftOrderDeleteInput(): DraftOrderDeleteInput {
    return DraftOrderDeleteInput(
        id = this.id
    )
}
