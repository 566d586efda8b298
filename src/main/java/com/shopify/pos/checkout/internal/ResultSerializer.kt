/*
 * Serializes a Result as a structure holding a string type tag and one payload, written with the
 * success or error serializer given to the constructor. Only encoding is supported, because
 * decoding always throws.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.Result
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("MagicNumber")
@Serializer(forClass = Result::class)
class ResultSerializer<S, E>(
    private val successSerializer: KSerializer<S>,
    private val errorSerializer: KSerializer<E>,
) : KSerializer<Result<S, E>> {
    /**
     * Element indices follow declaration order: 0 is the tag, 1 the success value and 2 the error.
     * serialize writes the tag plus only one of the two payload slots.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Result") {
        element("type", String.serializer().descriptor)
        element("value", successSerializer.descriptor)
        element("error", errorSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): Result<S, E> {
        throw UnsupportedOperationException("Deserialization of a Result<*, *> is not supported")
    }

    override fun serialize(encoder: Encoder, value: Result<S, E>) {
        val composite = encoder.beginStructure(descriptor)

        when (value) {
            is Result.Success -> {
                composite.encodeStringElement(descriptor, 0, "Success")

                composite.encodeSerializableElement(
                    descriptor,
                    1,
                    successSerializer,
                    value.value
                )
            }
            is Result.Error -> {
                // An Error is tagged "Failure", not "Error", so readers of the output must match
                // that spelling.
                composite.encodeStringElement(descriptor, 0, "Failure")

                composite.encodeSerializableElement(
                    descriptor,
                    2,
                    errorSerializer,
                    value.error
                )
            }
        }

        composite.endStructure(descriptor)
    }
}
