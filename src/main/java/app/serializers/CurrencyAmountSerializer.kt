/*
 * Converts ManagerApprovalExchangeDetails to and from any kotlinx.serialization format as a
 * structure of four required elements: id and eventId as longs, then amount and currencyCode as
 * strings. The opt-ins and suppressions let the file call the library's internal helper
 * throwMissingFieldException. serialize writes the elements in descriptor order. deserialize reads
 * them either in that fixed order or by index in whatever order the format yields, setting one bit
 * per element in a mask. If any element is absent, it throws instead of returning an object built
 * from placeholder defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalExchangeDetails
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

@Serializer(forClass = ManagerApprovalExchangeDetails::class)
object CurrencyAmountSerializer : KSerializer<ManagerApprovalExchangeDetails> {
    /**
     * The position of each element here is the index from 0 to 3 that both methods hard-code, so
     * any reordering or insertion must be mirrored in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("i.n0") {
        element("id", Long.serializer().descriptor)
        element("eventId", Long.serializer().descriptor)
        element("amount", String.serializer().descriptor)
        element("currencyCode", String.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): ManagerApprovalExchangeDetails {
        // These initial values only satisfy definite assignment; the mask check below ensures
        // every one is replaced by decoded input before the constructor sees it.
        var eventId: Long = 0L
        var id: Long = 0L
        var amount: String = ""
        var currencyCode: String = ""
        // bit i is set once element i has been read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // When the format promises every element in declared order, each is read once by its
            // fixed index and all four bits are marked together.
            if (decodeSequentially()) {
                id = decodeLongElement(descriptor, 0)
                eventId = decodeLongElement(descriptor, 1)
                amount = decodeStringElement(descriptor, 2)
                currencyCode = decodeStringElement(descriptor, 3)
                seen = 0xf
            } else {
                while (true) {
                    // Formats that can reorder or skip keys report indices one at a time until
                    // DECODE_DONE; an index the descriptor does not define is rejected.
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
                            amount = decodeStringElement(descriptor, index)
                            seen = seen or 4
                        }
                        3 -> {
                            currencyCode = decodeStringElement(descriptor, index)
                            seen = seen or 8
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("Unexpected index: $index")
                    }
                }
            }
        }
        // Example: input without currencyCode leaves seen = 1|2|4 = 0x7, and 0x7 and 0xf = 0x7
        // differs from 0xf, so the exception is raised for the element whose bit is still clear.
        if ((seen and 0xf) != 0xf) {
            throwMissingFieldException(seen, 0xf, descriptor)
        }
        return ManagerApprovalExchangeDetails(id, eventId, amount, currencyCode)
    }

    override fun serialize(encoder: Encoder, value: ManagerApprovalExchangeDetails) {
        encoder.encodeStructure(descriptor) {
            // Indices must match the descriptor order so deserialize maps each value back to the
            // same property.
            encodeLongElement(descriptor, 0, value.id)
            encodeLongElement(descriptor, 1, value.eventId)
            encodeStringElement(descriptor, 2, value.amount)
            encodeStringElement(descriptor, 3, value.currencyCode)
        }
    }
}
