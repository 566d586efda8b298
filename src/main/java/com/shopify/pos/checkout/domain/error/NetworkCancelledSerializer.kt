/*
 * Builds the serializer for the Network.Cancelled error singleton, an empty structure tagged
 * "Network.Cancelled", which is the same name NetworkSerializer registers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkCancelledSerializer : () -> KSerializer<CheckoutError.Network.Cancelled> {
    /**
     * Each call builds a new serializer.
     */
    override fun invoke(): KSerializer<CheckoutError.Network.Cancelled> = ObjectSerializer(
        "Network.Cancelled",
        CheckoutError.Network.Cancelled
    )
}
