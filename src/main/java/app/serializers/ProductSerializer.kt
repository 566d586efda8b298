/*
 * Converts ProductTranslation to and from a five-element structure by calling the
 * kotlinx.serialization encoder and decoder directly. The elements are productId, a nullable
 * title, a nullable description, an options list of strings and updatedAt. serialize writes the
 * elements in descriptor order. deserialize reads them in that order when the format allows
 * sequential decoding; otherwise it loops over element indices in whatever order they arrive and
 * records each one in a bit mask. After endStructure the mask must have all five bits set, so
 * every element must be present in the input, including the nullable ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.ProductTranslation
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Serializer(forClass = ProductTranslation::class)
object ProductSerializer : KSerializer<ProductTranslation> {
    /**
     * Elements get indices 0 to 4 in declaration order, and both serialize and deserialize address
     * them by these numbers, so reordering or inserting an element means renumbering every call
     * below.
     */
    override val descriptor = buildClassSerialDescriptor("i.u1") {
        element<Long>("productId")
        element<String?>("title")
        element<String?>("description")
        element<List<String>>("options")
        element<Instant>("updatedAt")
    }

    override fun serialize(encoder: Encoder, value: ProductTranslation) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.productId)
            // A null title is written as an explicit null rather than skipped, so the element is
            // still present when read back and its bit gets set.
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
            encodeSerializableElement(descriptor, 3, ListSerializer(String.serializer()), value.options)
            // updatedAt is written with InstantIso8601Serializer, which writes the instant as
            // ISO-8601 text.
            encodeSerializableElement(descriptor, 4, InstantIso8601Serializer, value.updatedAt)
        }
    }

    override fun deserialize(decoder: Decoder): ProductTranslation {
        // productId has no initializer; each branch below assigns it before it is used.
        var productId: Long
        var title: String? = null
        var description: String? = null
        var options: List<String>? = null
        var updatedAt: Instant? = null
        // Bit i is set once element i has been read
        var seen: Int

        val compositeDecoder = decoder.beginStructure(descriptor)
        // When the format reports sequential decoding, all five elements come in index order, so
        // no index loop is needed and seen is set directly to 31 (binary 11111).
        if (compositeDecoder.decodeSequentially()) {
            productId = compositeDecoder.decodeLongElement(descriptor, 0)
            title = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer())
            description = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer())
            options = compositeDecoder.decodeSerializableElement(descriptor, 3, ListSerializer(String.serializer()))
            updatedAt = compositeDecoder.decodeSerializableElement(descriptor, 4, InstantIso8601Serializer)
            seen = 31
        } else {
            // The 0 is only a placeholder; if element 0 never arrives, the mask check throws
            // before this value can reach the constructor.
            productId = 0
            seen = 0
            while (true) {
                // decodeElementIndex returns the index of the next element present in the input,
                // or DECODE_DONE when the structure is exhausted.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        productId = compositeDecoder.decodeLongElement(descriptor, index)
                        // OR-ing the same bit again leaves seen unchanged, so a repeated key is
                        // not rejected.
                        seen = seen or 1
                    }
                    1 -> {
                        title = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), title)
                        seen = seen or 2
                    }
                    2 -> {
                        description = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), description)
                        seen = seen or 4
                    }
                    3 -> {
                        options = compositeDecoder.decodeSerializableElement(descriptor, index, ListSerializer(String.serializer()), options)
                        seen = seen or 8
                    }
                    4 -> {
                        updatedAt = compositeDecoder.decodeSerializableElement(descriptor, index, InstantIso8601Serializer, updatedAt)
                        seen = seen or 16
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // For example, input without description gives seen = 1|2|8|16 = 27, and 27 and 31 is 27,
        // not 31, so the exception reports element 2 as missing.
        if (seen and 31 != 31) {
            throwMissingFieldException(seen, 31, descriptor)
        }
        // The !! on options and updatedAt cannot fail here, because bits 8 and 16 are proven set;
        // title and description may still be null.
        return ProductTranslation(productId, title, description, options!!, updatedAt!!)
    }
}
