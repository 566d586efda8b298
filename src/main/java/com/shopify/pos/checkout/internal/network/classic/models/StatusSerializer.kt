/*
 * Converts Transaction.Status to and from its raw string. The descriptor declares a primitive
 * string, so a status encodes as a bare string value rather than an object.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Transaction.Status::class)
object StatusSerializer : KSerializer<Transaction.Status> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Status", PrimitiveKind.STRING)

    /**
     * If no status has a matching raw, firstOrNull gives null and !! throws, so an unknown value
     * fails decoding. If two statuses share a raw, the first wins.
     */
    override fun deserialize(decoder: Decoder) =
        decoder.decodeString().let { raw -> Transaction.Status.values().firstOrNull { it.raw == raw }!! }

    override fun serialize(encoder: Encoder, value: Transaction.Status) =
        encoder.encodeString(value.raw)
}
