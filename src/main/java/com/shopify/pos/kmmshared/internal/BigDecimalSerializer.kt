/*
 * Converts BigDecimal values to and from JSON strings, so amounts keep their exact digits and
 * scale instead of passing through a floating-point number; DomainJsonProvider registers it as a
 * contextual serializer.
 */
package com.shopify.pos.kmmshared.internal

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = BigDecimal::class)
internal object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): BigDecimal {
        val decimalString = decoder.decodeString()
        return BigDecimal(decimalString)
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        val stringValue = value.toString()
        encoder.encodeString(stringValue)
    }
}
