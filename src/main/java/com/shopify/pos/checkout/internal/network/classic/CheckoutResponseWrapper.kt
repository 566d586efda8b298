package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.CheckoutResponse
import kotlinx.serialization.Serializable

/**
 * The Checkout is contained in a wrapper in the JSON response body
 * {
 * 		checkout: {
 * 			...
 * 		}
 * }
 */
@Serializable
internal class CheckoutResponseWrapper(val checkout: CheckoutResponse)
