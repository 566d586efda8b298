/*
 * Converts Transaction.Kind to and from its raw string, which is written as a primitive string
 * value instead of a nested object.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Transaction.Kind::class)
object TransactionKindSerializer : KSerializer<Transaction.Kind> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Kind", PrimitiveKind.STRING)

    /**
     * Searches all kinds for an exact, case-sensitive raw match. An unrecognised string makes
     * firstOrNull return null, and !! then throws, ending decoding.
     */
    override fun deserialize(decoder: Decoder) =
        decoder.decodeString().let { raw -> Transaction.Kind.values().firstOrNull { it.raw == raw }!! }

    /**
     * Writes only raw, so this round-trips with deserialize when raw values are unique.
     */
    override fun serialize(encoder: Encoder, value: Transaction.Kind) =
        encoder.encodeString(value.raw)
}
