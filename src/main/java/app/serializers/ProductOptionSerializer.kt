/*
 * Converts ProductOption2 to and from kotlinx.serialization formats by hand, as a four-element
 * structure: a Long id, a nullable String name, a list of Strings and a nullable Long product id.
 * The element names in the descriptor are the names formats see, including product_id for the
 * productId property. deserialize and serialize address the same indices 0 to 3. deserialize
 * records each element it reads in a bit mask and throws a missing-field error unless all four
 * appear, even the nullable ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.ProductOption2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ProductOptionSerializer : KSerializer<ProductOption2> {
    override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        "i.l1",
        null,
        4
    ).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("optionValues", false)
        addElement("product_id", false)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ProductOption2 {
        val descriptor = descriptor
        val decoder1 = decoder.beginStructure(descriptor)

        var id: Long = 0
        var name: String? = null
        // Held as nullable until the mask check proves the list was read, although the element
        // itself is non-null.
        var optionValues: List<String>? = null
        var productId: Long? = null
        // One bit per element that has been read
        var bitMask = 0

        // Formats that read in fixed order decode all four elements once and set the full mask
        // 0b1111.
        if (decoder1.decodeSequentially()) {
            id = decoder1.decodeLongElement(descriptor, 0)
            name = decoder1.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            // A new ArrayListSerializer(StringSerializer) is built for this call, and the list is
            // decoded as a nested collection inside this structure.
            optionValues = decoder1.decodeSerializableElement(descriptor, 2, ArrayListSerializer(StringSerializer), null)
            productId = decoder1.decodeNullableSerializableElement(descriptor, 3, LongSerializer, null)

            bitMask = 0b1111
        } else {
            var stop = false
            while(!stop) {
                when(val index = decoder1.decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decoder1.decodeLongElement(descriptor, index)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        name = decoder1.decodeNullableSerializableElement(descriptor, index, StringSerializer, name)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        // The current list is passed as the previous value, so the collection
                        // serializer has the earlier list when an optionValues element repeats.
                        optionValues = decoder1.decodeSerializableElement(descriptor, index, ArrayListSerializer(StringSerializer), optionValues)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        productId = decoder1.decodeNullableSerializableElement(descriptor, index, LongSerializer, productId)
                        bitMask = bitMask or 8
                    }
                    CompositeDecoder.DECODE_DONE -> stop = true
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }

        decoder1.endStructure(descriptor)

        // Example: input with only id, name and optionValues gives bitMask 0b0111, which differs
        // from 0b1111, so the exception reports product_id as missing.
        if (0b1111 != bitMask and 0b1111) {
            throwMissingFieldException(bitMask, 0b1111, descriptor)
        }

        // The cast to List<String> cannot fail after the mask check. name and productId may still
        // be null.
        return ProductOption2(
            id = id,
            name = name,
            optionValues = optionValues as List<String>,
            productId = productId
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ProductOption2) {
        val descriptor = descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeLongElement(descriptor, 0, value.id)
        encoder1.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
        // Uses encodeSerializableElement because optionValues is non-null. The nullable name and
        // productId use the nullable variant.
        encoder1.encodeSerializableElement(descriptor, 2, ArrayListSerializer(StringSerializer), value.optionValues)
        encoder1.encodeNullableSerializableElement(descriptor, 3, LongSerializer, value.productId)
        encoder1.endStructure(descriptor)
    }
}
