/*
 * Converts ManagerApprovalOfflinePaymentDetails to and from any kotlinx.serialization format as a
 * structure of four required elements: two Longs followed by two Strings. The descriptor fixes
 * each element's name and index. Both deserialize and serialize address elements by those indices,
 * so all three must change together. Decoding records each element it reads in a bit mask and
 * builds the object only when all four bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalOfflinePaymentDetails
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializer(forClass = ManagerApprovalOfflinePaymentDetails::class)
object EventAmountSerializer: KSerializer<ManagerApprovalOfflinePaymentDetails> {
    /**
     * The order of the addElement calls sets the indices: 0 is id, 1 is eventId, 2 is amount and 3
     * is currencyCode. Passing false marks each element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("i.v0", null, 4).apply {
        addElement("id", false)
        addElement("eventId", false)
        addElement("amount", false)
        addElement("currencyCode", false)
    }

    override fun deserialize(decoder: Decoder): ManagerApprovalOfflinePaymentDetails {
        val dec = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been read, so reading all four elements gives 15 (binary
        // 1111).
        var bitMask0 = 0
        var local0: Long? = null
        var local1: Long? = null
        var local2: String? = null
        var local3: String? = null
        // When this returns true, the decoder promises every element in index order, so the mask
        // is filled at once without checking any indices.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeLongElement(descriptor, 0)
            local1 = dec.decodeLongElement(descriptor, 1)
            local2 = dec.decodeStringElement(descriptor, 2)
            local3 = dec.decodeStringElement(descriptor, 3)
            bitMask0 = 15
        } else {
            // Elements may arrive in any order. A repeated element overwrites the earlier value,
            // and an index outside 0..3 throws UnknownFieldException.
            loop@ while (true) {
                when (val i = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = dec.decodeLongElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        local1 = dec.decodeLongElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        local2 = dec.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        local3 = dec.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((bitMask0 and 15) != 15) {
            // For example, if currencyCode never arrives, the mask is 1|2|4 = 7. Since 7 and 15 is
            // 7, not 15, this throws and names the missing element.
            throwMissingFieldException(bitMask0, 15, descriptor)
        }
        return ManagerApprovalOfflinePaymentDetails(
            local0!!,
            local1!!,
            local2!!,
            local3!!
        )
    }

    /**
     * Writes all four elements in index order, with none skipped, so the output carries every
     * field.
     */
    override fun serialize(encoder: Encoder, value: ManagerApprovalOfflinePaymentDetails) {
        val out = encoder.beginStructure(descriptor)
        out.encodeLongElement(descriptor, 0, value.id)
        out.encodeLongElement(descriptor, 1, value.eventId)
        out.encodeStringElement(descriptor, 2, value.amount)
        out.encodeStringElement(descriptor, 3, value.currencyCode)
        out.endStructure(descriptor)
    }
}
