/*
 * Converts VariantTranslation to and from a four-element structure: variant and product ids as
 * longs, options as a list of string lists, and updatedAt as an Instant written as ISO-8601 text.
 * It follows the same scheme as the inventory serializer. One descriptor fixes the element
 * indices, serialize writes elements 0 to 3 in order, and deserialize reads them sequentially or
 * by index while a bit mask records which arrived. Each of the two object-valued elements uses the
 * same serializer instance type for both directions, so what serialize writes is what deserialize
 * expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.VariantTranslation
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductVariantSerializer: KSerializer<VariantTranslation> {
    /**
     * Taking the element descriptors from the same serializers that encode and decode them keeps
     * the descriptor's view of options and updatedAt consistent with the data actually written.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("i.w2") {
        element("variantId", Long.serializer().descriptor)
        element("productId", Long.serializer().descriptor)
        element("options", ListSerializer(ListSerializer(String.serializer())).descriptor)
        element("updatedAt", InstantIso8601Serializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): VariantTranslation {
        val composite = decoder.beginStructure(descriptor)
        var variantId = 0L
        var productId = 0L
        // options and updatedAt have no usable default, so they start as null and are asserted
        // non-null only after the mask check.
        var options: List<List<String>>? = null
        var updatedAt: Instant? = null
        // Bit mask of the elements read so far; all four are required.
        var seen = 0
        if (composite.decodeSequentially()) {
            variantId = composite.decodeLongElement(descriptor, 0)
            productId = composite.decodeLongElement(descriptor, 1)
            // In sequential mode each element is read once, so no previous value exists and null
            // is passed.
            options = composite.decodeSerializableElement(descriptor, 2, ListSerializer(ListSerializer(String.serializer())), null)
            updatedAt = composite.decodeSerializableElement(descriptor, 3, InstantIso8601Serializer, null)
            seen = 15
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        variantId = composite.decodeLongElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        productId = composite.decodeLongElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // Passes the options already read, if any, as the previous value handed to
                        // the library's decoder for this element.
                        options = composite.decodeSerializableElement(descriptor, 2, ListSerializer(ListSerializer(String.serializer())), options)
                        seen = seen or 4
                    }
                    3 -> {
                        // updatedAt is decoded from ISO-8601 text into an Instant by
                        // InstantIso8601Serializer.
                        updatedAt = composite.decodeSerializableElement(descriptor, 3, InstantIso8601Serializer, updatedAt)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // If options never arrives, seen is 1|2|8 = 11, and 11 and 15 is 11, not 15, so the call
        // throws and names options as missing.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // The non-null assertions depend on bits 4 and 8 being set, which the check above enforces
        // before this line runs.
        return VariantTranslation(
            variantId = variantId,
            productId = productId,
            options = options!!,
            updatedAt = updatedAt!!
        )
    }

    /**
     * Elements are written in descriptor order with the same serializers used in deserialize.
     */
    override fun serialize(encoder: Encoder, value: VariantTranslation) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.variantId)
            encodeLongElement(descriptor, 1, value.productId)
            encodeSerializableElement(descriptor, 2, ListSerializer(ListSerializer(String.serializer())), value.options)
            encodeSerializableElement(descriptor, 3, InstantIso8601Serializer, value.updatedAt)
        }
    }
}
