/*
 * Serializes BigDecimal as a string primitive, writing it with toString and reading it back with
 * the String constructor, so the exact digits and scale are kept.
 */
package com.shopify.pos.checkout.internal

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(BigDecimal::class)
internal object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigDecimal {
        // Input not in decimal form makes the constructor throw NumberFormatException; "12.50"
        // decodes with scale 2.
        return BigDecimal(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toString can give exponent form such as "1E+3", which deserialize reads back to the same
        // value.
        encoder.encodeString(value.toString())
    }
}
