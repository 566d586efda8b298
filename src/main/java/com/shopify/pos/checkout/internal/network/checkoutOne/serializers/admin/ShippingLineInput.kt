package com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin

import com.apollographql.apollo3.api.Optional
import com.beldebex.type.ShippingLineInput
import com.shopify.pos.checkout.domain.ShippingLine

/**
 * Passing a map switches the price to the bare amount and drops the handle by sending an explicit
 * null. With no map, the handle is kept and price.toString() is used on the whole price.
 */
fun ShippingLine.toShippingLineInput(
    foundVariantsIdHandles: Map<String, String>? = null
) = ShippingLineInput(
    price = Optional.presentIfNotNull(if (foundVariantsIdHandles != null) price?.amount?.toString() else price.toString()),
    shippingRateHandle = Optional.Present(if (foundVariantsIdHandles == null) handle else null),
    title = Optional.Present(title)
)
