/*
 * Holds an errors field as an untyped JSON object for kotlinx.serialization.
 */
package com.shopify.pos.checkout.internal.repository.classic

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal class CheckoutErrors(
    val errors: JsonObject,
)
