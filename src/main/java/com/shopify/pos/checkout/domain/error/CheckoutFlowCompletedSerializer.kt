/*
 * Supplies, through invoke, a serializer for the CheckoutError.CheckoutFlow.Completed singleton;
 * its name "CheckoutFlow.Completed" matches the entry in CheckoutFlowSerializer's subclass table.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object CheckoutFlowCompletedSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>("CheckoutFlow.Completed", CheckoutError.CheckoutFlow.Completed, emptyArray())
}
