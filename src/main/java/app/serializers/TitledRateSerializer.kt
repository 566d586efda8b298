/*
 * Converts ManagerApprovalCartEditTaxDetails to and from kotlinx.serialization formats as five
 * required elements: long id and eventId, a boolean enabled, then title and rate as strings.
 * serialize writes the elements in descriptor order. deserialize reads them either in that fixed
 * order or by index, setting one bit per element in a five-bit mask. Decoding throws unless all
 * five elements were present. Element positions in the descriptor are the indices shared by both
 * methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalCartEditTaxDetails
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@Serializer(forClass = ManagerApprovalCartEditTaxDetails::class)
object TitledRateSerializer : KSerializer<ManagerApprovalCartEditTaxDetails> {
    /**
     * Indices 0 to 4 follow this order and are repeated by hand in deserialize and serialize, so
     * the three places must stay aligned.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("i.j0") {
        element("id", Long.serializer().descriptor)
        element("eventId", Long.serializer().descriptor)
        element("enabled", Boolean.serializer().descriptor)
        element("title", String.serializer().descriptor)
        element("rate", String.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): ManagerApprovalCartEditTaxDetails {
        var eventId: Long = 0L
        var id: Long = 0L
        // false, like the other initial values, is only a placeholder; an input that omits enabled
        // fails the mask check rather than defaulting to false.
        var enabled = false
        var title: String = ""
        var rate: String = ""
        // bit i is set once element i has been read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // When the format guarantees declared order, each of the five elements is read once
            // and the full mask 0x1f is set at once.
            if (decodeSequentially()) {
                id = decodeLongElement(descriptor, 0)
                eventId = decodeLongElement(descriptor, 1)
                enabled = decodeBooleanElement(descriptor, 2)
                title = decodeStringElement(descriptor, 3)
                rate = decodeStringElement(descriptor, 4)
                seen = 0x1f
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
                            // enabled is read with the boolean decoder, so the format must supply
                            // a true or false value here.
                            enabled = decodeBooleanElement(descriptor, index)
                            seen = seen or 4
                        }
                        3 -> {
                            title = decodeStringElement(descriptor, index)
                            seen = seen or 8
                        }
                        4 -> {
                            rate = decodeStringElement(descriptor, index)
                            seen = seen or 0x10
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("Unexpected index: $index")
                    }
                }
            }
        }
        // Example: input missing enabled gives seen = 1|2|8|0x10 = 0x1b, and 0x1b and 0x1f = 0x1b
        // differs from 0x1f, so the exception is raised for index 2.
        if ((seen and 0x1f) != 0x1f) {
            throwMissingFieldException(seen, 0x1f, descriptor)
        }
        // Arguments follow the descriptor order, with the value decoded for id passed first.
        return ManagerApprovalCartEditTaxDetails(id, eventId, enabled, title, rate)
    }

    override fun serialize(encoder: Encoder, value: ManagerApprovalCartEditTaxDetails) {
        encoder.encodeStructure(descriptor) {
            // The element named id in the descriptor is written from taxDetailId, and deserialize
            // passes the value it decodes for that element as the constructor's first argument.
            encodeLongElement(descriptor, 0, value.taxDetailId)
            encodeLongElement(descriptor, 1, value.eventId)
            encodeBooleanElement(descriptor, 2, value.enabled)
            encodeStringElement(descriptor, 3, value.title)
            encodeStringElement(descriptor, 4, value.rate)
        }
    }
}
