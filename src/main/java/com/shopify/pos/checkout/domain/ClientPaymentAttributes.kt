/*
 * Wraps a string-to-string map and acts as that Map by delegation; encoding uses a custom
 * serializer.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

@Serializable(with = ClientPaymentAttributesSerializer::class)
class ClientPaymentAttributes(val attributes: Map<String, String>) : Map<String, String> by attributes {
    companion object {
        val empty = ClientPaymentAttributes(mapOf())

    }
}
