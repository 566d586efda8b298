/*
 * Lets a Throwable be written into JSON as a single string but refuses to read one back, so models
 * holding an error can be serialized, not deserialized.
 */
package com.shopify.pos.kmmshared.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Throwable::class)
internal object ThrowableSerializer : KSerializer<Throwable> {
    override val descriptor = PrimitiveSerialDescriptor("Throwable", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Throwable {
        throw UnsupportedOperationException("Deserialization of a Throwable is not supported")
    }

    /**
     * toString gives the class name plus the message when there is one, for example
     * "java.lang.IllegalStateException: boom"; the stack trace is not included.
     */
    override fun serialize(encoder: Encoder, value: Throwable) = encoder.encodeString(value.toString())
}
