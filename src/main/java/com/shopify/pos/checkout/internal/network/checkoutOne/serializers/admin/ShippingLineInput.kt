package com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin

import com.apollographql.apollo3.api.Optional
import com.beldebex.type.ShippingLineInput
import com.shopify.pos.checkout.domain.ShippingLine

/**
 * The price is always sent as the bare amount. Passing a map drops the handle by sending an
 * explicit null; with no map, the handle is kept.
 */
fun ShippingLine.toShippingLineInput(
    foundVariantsIdHandles: Map<String, String>? = null
) = ShippingLineInput(
    price = Optional.presentIfNotNull(price.amount.toString()),
    shippingRateHandle = Optional.Present(if (foundVariantsIdHandles == null) handle else null),
    title = Optional.Present(title)
)
