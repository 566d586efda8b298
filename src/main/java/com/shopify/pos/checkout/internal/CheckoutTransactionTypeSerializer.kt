/*
 * Serializes a CheckoutTransactionType as its integer value and restores it by looking that
 * integer up.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.CheckoutTransactionType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CheckoutTransactionTypeSerializer : KSerializer<CheckoutTransactionType> {
    /**
     * The INT primitive kind matches encodeInt and decodeInt, so the type is encoded as a bare
     * number.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CheckoutTransactionType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: CheckoutTransactionType) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): CheckoutTransactionType {
        // What happens for an integer with no matching type depends on findByValue.
        return CheckoutTransactionType.findByValue(decoder.decodeInt())
    }
}
