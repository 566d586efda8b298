/*
 * Converts CartNoteAttribute to and from any kotlinx.serialization format by hand, as a structure
 * of four elements: two Longs and two Strings. The descriptor fixes the element names and indices,
 * and deserialize and serialize both address elements by those indices, so all three must stay in
 * the same order. deserialize reads elements either in a fixed order or by index, records each one
 * in a bit mask, and rejects input that lacks any element. The file-level suppressions allow calls
 * to library members that are internal, such as PluginGeneratedSerialDescriptor and
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.CartNoteAttribute
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CartAttributeSerializer : KSerializer<CartNoteAttribute> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "i.d",
        null,
        4
    ).apply {
        // Each element's index is its position among these addElement calls, 0 to 3. Every element
        // is non-optional, so deserialize requires all four.
        addElement("id", false)
        addElement("cartId", false)
        addElement("key", false)
        addElement("value_", false)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): CartNoteAttribute {
        val descriptor = descriptor
        val decoder1 = decoder.beginStructure(descriptor)

        var id: Long = 0
        var cartId: Long = 0
        var key: String? = null
        var value: String? = null
        // One bit per element that has been read
        var bitMask = 0

        // Formats that guarantee every element arrives in declared order take this branch. It
        // reads by fixed index and sets all four bits at once.
        if(decoder1.decodeSequentially()) {
            id = decoder1.decodeLongElement(descriptor, 0)
            cartId = decoder1.decodeLongElement(descriptor, 1)
            key = decoder1.decodeStringElement(descriptor, 2)
            value = decoder1.decodeStringElement(descriptor, 3)
            bitMask = 0b1111
        }
        else {
            var stop = false

            while(!stop) {
                // Other formats supply elements in any order. An index outside 0 to 3 raises
                // UnknownFieldException rather than being skipped.
                when(val index = decoder1.decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decoder1.decodeLongElement(descriptor, 0)
                        bitMask = bitMask or 0b1
                    }
                    1 -> {
                        cartId = decoder1.decodeLongElement(descriptor, 1)
                        bitMask = bitMask or 0b10
                    }
                    2 -> {
                        key = decoder1.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        value = decoder1.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or 8
                    }
                    CompositeDecoder.DECODE_DONE -> stop = true
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }

        decoder1.endStructure(descriptor)

        // Infix and binds tighter than !=. Example: input without key leaves bitMask at 0b1011,
        // which differs from 0b1111, so a missing-field exception is thrown.
        if (0b1111 != bitMask and 0b1111) {
            throwMissingFieldException(bitMask, 0b1111, descriptor)
        }

        // The casts of key and value cannot fail here, because the mask check has already proved
        // that both were read.
        return CartNoteAttribute(
            id = id,
            cartId = cartId,
            key = key as String,
            value_ = value as String
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: CartNoteAttribute) {
        val descriptor = descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeLongElement(descriptor, 0, value.id)
        encoder1.encodeLongElement(descriptor, 1, value.cartId)
        encoder1.encodeStringElement(descriptor, 2, value.key)
        encoder1.encodeStringElement(descriptor, 3, value.value_)
        encoder1.endStructure(descriptor)
    }
}
