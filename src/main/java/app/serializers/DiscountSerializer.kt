/*
 * Converts ManagerApprovalCartDiscountDetails to and from kotlinx.serialization formats as a
 * six-element structure: long id and eventId, then nullable string percentage, amount,
 * currencyCode and code. serialize writes every element in descriptor order and passes nulls to
 * the nullable-element encoder. deserialize reads the elements either sequentially or by index,
 * setting one bit per element in a mask. The nullable elements are still required: an explicit
 * null counts as seen, but an element missing from the input leaves its bit clear and makes the
 * final check throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalCartDiscountDetails
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@Serializer(forClass = ManagerApprovalCartDiscountDetails::class)
object DiscountSerializer : KSerializer<ManagerApprovalCartDiscountDetails> {
    /**
     * Indices 0 to 5 follow declaration order here and are hard-coded in both methods, so the two
     * must change together with this list.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("i.h0") {
        element("id", Long.serializer().descriptor)
        element("eventId", Long.serializer().descriptor)
        // Marking these four descriptors nullable lets a format represent an explicit null for
        // each of them rather than requiring a string.
        element("percentage", String.serializer().nullable.descriptor)
        element("amount", String.serializer().nullable.descriptor)
        element("currencyCode", String.serializer().nullable.descriptor)
        element("code", String.serializer().nullable.descriptor)
    }

    override fun deserialize(decoder: Decoder): ManagerApprovalCartDiscountDetails {
        var eventId: Long = 0L
        var id: Long = 0L
        // Null starts as a placeholder here; after a successful decode each of these holds
        // whatever the input gave, which may itself be null.
        var percentage: String? = null
        var amount: String? = null
        var currencyCode: String? = null
        var code: String? = null
        // bit i is set once element i has been read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // On the sequential path each element is read exactly once, so null is passed as the
            // previous value and all six bits are set at once.
            if (decodeSequentially()) {
                id = decodeLongElement(descriptor, 0)
                eventId = decodeLongElement(descriptor, 1)
                percentage = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                amount = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                currencyCode = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                code = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                seen = 0x3f
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            id = decodeLongElement(descriptor, index)
                            seen = seen or 1
                        }
                        1 -> {
                            eventId = decodeLongElement(descriptor, index)
                            seen = seen or 2
                        }
                        2 -> {
                            // The currently held value is passed as the previous value the API
                            // expects; the string decoded from the input is what gets stored.
                            percentage = decodeNullableSerializableElement(descriptor, index, String.serializer(), percentage)
                            seen = seen or 4
                        }
                        3 -> {
                            amount = decodeNullableSerializableElement(descriptor, index, String.serializer(), amount)
                            seen = seen or 8
                        }
                        4 -> {
                            currencyCode = decodeNullableSerializableElement(descriptor, index, String.serializer(), currencyCode)
                            // Bits 0x10 and 0x20 belong to indices 4 and 5, continuing the
                            // one-bit-per-index pattern of 1, 2, 4 and 8.
                            seen = seen or 0x10
                        }
                        5 -> {
                            code = decodeNullableSerializableElement(descriptor, index, String.serializer(), code)
                            seen = seen or 0x20
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("Unexpected index: $index")
                    }
                }
            }
        }
        // Example: input that omits code gives seen = 0x1f, and 0x1f and 0x3f = 0x1f differs from
        // 0x3f, so decoding fails even though code could legally have been null.
        if ((seen and 0x3f) != 0x3f) {
            throwMissingFieldException(seen, 0x3f, descriptor)
        }
        return ManagerApprovalCartDiscountDetails(id, eventId, percentage, amount, currencyCode, code)
    }

    override fun serialize(encoder: Encoder, value: ManagerApprovalCartDiscountDetails) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.id)
            encodeLongElement(descriptor, 1, value.eventId)
            // The nullable-element encoder lets each format write null in its own way for these
            // four properties.
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.percentage)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.amount)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.currencyCode)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.code)
        }
    }

}
