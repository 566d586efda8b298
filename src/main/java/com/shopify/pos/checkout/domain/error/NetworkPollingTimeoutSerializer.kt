/*
 * Serializes the CheckoutError.Network.PollingTimeout singleton as an empty
 * "Network.PollingTimeout" structure. Deserializing returns that same object, so identity
 * comparisons still hold afterwards.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Callers invoke this object to obtain the serializer.
 */
internal object NetworkPollingTimeoutSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.PollingTimeout", CheckoutError.Network.PollingTimeout, emptyArray())
}
