/*
 * Converts LineItemTaxLine to and from a four-element structure (id, lineItemId, title, enabled)
 * for kotlinx.serialization, following the same pattern as LineItemDiscountSerializer. serialize
 * writes elements 0–3 in index order. deserialize reads them either sequentially or by reported
 * index, records each in a bit mask, and fails if any of the four is missing. The descriptor, both
 * methods and the mask value 15 must stay aligned on the same indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.LineItemTaxLine
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Serializer(forClass = LineItemTaxLine::class)
object LineItemFlagSerializer : KSerializer<LineItemTaxLine> {
    /**
     * All four elements are non-nullable and none is optional, so each must be present when
     * decoding.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("i.f0") {
        element<Long>("id")
        element<Long>("lineItemId")
        element<String>("title")
        element<Boolean>("enabled")
    }

    override fun deserialize(decoder: Decoder): LineItemTaxLine = decoder.decodeStructure(descriptor) {
        var id = 0L
        var lineItemId = 0L
        var title: String? = null
        // false is only a placeholder: a missing enabled is caught by the mask check rather than
        // silently defaulting to false.
        var enabled = false
        // Bit n is set once element n has been read
        var seen = 0

        if (decodeSequentially()) {
             id = decodeLongElement(descriptor, 0)
             lineItemId = decodeLongElement(descriptor, 1)
             title = decodeStringElement(descriptor, 2)
             enabled = decodeBooleanElement(descriptor, 3)
             // 15 is 0xf, with bits 0–3 set, because this branch reads all four elements.
             seen = 15
        } else {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decodeLongElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        lineItemId = decodeLongElement(descriptor, index)
                        seen = seen or 2
                    }
                    2 -> {
                        title = decodeStringElement(descriptor, index)
                        seen = seen or 4
                    }
                    3 -> {
                        enabled = decodeBooleanElement(descriptor, index)
                        seen = seen or 8
                    }
                    // Any index other than 0–3 throws UnknownFieldException instead of being
                    // ignored.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: if title is absent, seen = 1 or 2 or 8 = 11, which does not equal 15, so
        // throwMissingFieldException receives the masks and the descriptor to name the absent
        // element.
        if (15 != (seen and 0xf)) {
            throwMissingFieldException(seen, 15, descriptor)
        }

        // After the mask check, title cannot be null, so checkNotNull only narrows its type.
        LineItemTaxLine(
            id = id,
            lineItemId = lineItemId,
            title = checkNotNull(title),
            enabled = enabled,
        )
    }

    /**
     * All four elements are written in index order, so the output carries every element the
     * deserializer's mask requires.
     */
    override fun serialize(encoder: Encoder, value: LineItemTaxLine) = encoder.encodeStructure(descriptor) {
                encodeLongElement(descriptor, 0, value.id)
                encodeLongElement(descriptor, 1, value.lineItemId)
                encodeStringElement(descriptor, 2, value.title)
                encodeBooleanElement(descriptor, 3, value.enabled)
    }
}
