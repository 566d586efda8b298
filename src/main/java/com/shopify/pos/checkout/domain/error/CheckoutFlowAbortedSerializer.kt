/*
 * Supplies, through invoke, a new serializer for the CheckoutError.CheckoutFlow.Aborted singleton
 * named "CheckoutFlow.Aborted"; it writes no fields and decodes to that instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object CheckoutFlowAbortedSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>("CheckoutFlow.Aborted", CheckoutError.CheckoutFlow.Aborted, emptyArray())
}
