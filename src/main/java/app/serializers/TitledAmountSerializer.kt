/*
 * Converts ManagerApprovalCustomSaleDetails to and from kotlinx.serialization formats as six
 * elements: long id and eventId, a nullable title, required non-null amount and currencyCode
 * strings, and a nullable uuid. serialize writes the elements in descriptor order, using nullable
 * encoding only for title and uuid. deserialize accepts either sequential or indexed input and
 * records each element it reads in a bitmask. Decoding fails unless all six elements appear,
 * whether their values are strings or explicit nulls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalCustomSaleDetails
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

@Serializer(forClass = ManagerApprovalCustomSaleDetails::class)
object TitledAmountSerializer : KSerializer<ManagerApprovalCustomSaleDetails> {
    /**
     * Element order fixes indices 0 to 5, which both methods use directly, so changes here must be
     * repeated in each of them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("i.l0") {
        element("id", Long.serializer().descriptor)
        element("eventId", Long.serializer().descriptor)
        // Only title and uuid use nullable descriptors; amount and currencyCode at indices 3 and 4
        // must always be real strings.
        element("title", String.serializer().nullable.descriptor)
        element("amount", String.serializer().descriptor)
        element("currencyCode", String.serializer().descriptor)
        element("uuid", String.serializer().nullable.descriptor)
    }

    override fun deserialize(decoder: Decoder): ManagerApprovalCustomSaleDetails {
        var eventId: Long = 0L
        var id: Long = 0L
        var title: String? = null
        // The empty strings are placeholders only; the mask check guarantees they are overwritten
        // before construction.
        var amount: String = ""
        var currencyCode: String = ""
        var uuid: String? = null
        // bit i is set once element i has been read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // The sequential path reads every element in declared order by fixed index and marks
            // all six bits together.
            if (decodeSequentially()) {
                id = decodeLongElement(descriptor, 0)
                eventId = decodeLongElement(descriptor, 1)
                title = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                amount = decodeStringElement(descriptor, 3)
                currencyCode = decodeStringElement(descriptor, 4)
                uuid = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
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
                            // The title already held is passed as the previous value the API
                            // expects, and the decoded result replaces it.
                            title = decodeNullableSerializableElement(descriptor, index, String.serializer(), title)
                            seen = seen or 4
                        }
                        3 -> {
                            // Non-null elements use the plain string decoder, so a null value in
                            // the input for amount or currencyCode cannot be decoded here.
                            amount = decodeStringElement(descriptor, index)
                            seen = seen or 8
                        }
                        4 -> {
                            currencyCode = decodeStringElement(descriptor, index)
                            seen = seen or 0x10
                        }
                        5 -> {
                            uuid = decodeNullableSerializableElement(descriptor, index, String.serializer(), uuid)
                            seen = seen or 0x20
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("Unexpected index: $index")
                    }
                }
            }
        }
        // Example: input with every key except uuid leaves seen = 0x1f, and 0x1f and 0x3f = 0x1f
        // differs from 0x3f, so decoding throws for uuid.
        if ((seen and 0x3f) != 0x3f) {
            throwMissingFieldException(seen, 0x3f, descriptor)
        }
        return ManagerApprovalCustomSaleDetails(id, eventId, title, amount, currencyCode, uuid)
    }

    override fun serialize(encoder: Encoder, value: ManagerApprovalCustomSaleDetails) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.id)
            encodeLongElement(descriptor, 1, value.eventId)
            // title and uuid go through the nullable encoder so a null is written rather than
            // rejected; amount and currencyCode are written as plain strings.
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
            encodeStringElement(descriptor, 3, value.amount)
            encodeStringElement(descriptor, 4, value.currencyCode)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.uuid)
        }
    }
}
