/*
 * Reads and writes ManagerApprovalRefundDetails through kotlinx.serialization as four required
 * elements: id and eventId as Longs, amount and currencyCode as Strings. The indices declared in
 * the descriptor are the contract between deserialize and serialize. Reordering the addElement
 * calls without updating both methods would pair values with the wrong fields or types. Missing
 * elements are caught with a bit mask before the object is constructed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalRefundDetails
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
@Serializer(forClass = ManagerApprovalRefundDetails::class)
object EventFeeSerializer: KSerializer<ManagerApprovalRefundDetails> {
    /**
     * Each addElement call takes the next index, starting at 0. The names become the keys that
     * formats such as JSON write and look up.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("i.x0", null, 4).apply {
        addElement("id", false)
        addElement("eventId", false)
        addElement("amount", false)
        addElement("currencyCode", false)
    }

    override fun deserialize(decoder: Decoder): ManagerApprovalRefundDetails {
        val dec = decoder.beginStructure(descriptor)
        // Tracks which of the four elements arrived, one bit per index: id is 1, eventId is 2,
        // amount is 4 and currencyCode is 8.
        var bitMask0 = 0
        var local0: Long? = null
        var local1: Long? = null
        var local2: String? = null
        var local3: String? = null
        // Sequential mode skips the index lookups, because the decoder supplies elements 0 to 3 in
        // order. All bits are therefore set directly.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeLongElement(descriptor, 0)
            local1 = dec.decodeLongElement(descriptor, 1)
            local2 = dec.decodeStringElement(descriptor, 2)
            local3 = dec.decodeStringElement(descriptor, 3)
            bitMask0 = 15
        } else {
            loop@ while (true) {
                // Loops until DECODE_DONE. Any index the descriptor does not declare is rejected
                // with UnknownFieldException.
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
            // For example, with only id and eventId read, the mask is 3. Since 3 and 15 is 3, the
            // exception reports amount and currencyCode as missing.
            throwMissingFieldException(bitMask0, 15, descriptor)
        }
        // Each local is non-null here, because a set bit means its element was assigned. The !!
        // assertions rely on this.
        return ManagerApprovalRefundDetails(
            local0!!,
            local1!!,
            local2!!,
            local3!!
        )
    }

    /**
     * Elements are written in the same index order that the descriptor declares and that
     * deserialize reads.
     */
    override fun serialize(encoder: Encoder, value: ManagerApprovalRefundDetails) {
        val out = encoder.beginStructure(descriptor)
        out.encodeLongElement(descriptor, 0, value.id)
        out.encodeLongElement(descriptor, 1, value.eventId)
        out.encodeStringElement(descriptor, 2, value.amount)
        out.encodeStringElement(descriptor, 3, value.currencyCode)
        out.endStructure(descriptor)
    }
}
