/*
 * Serializes ManagerApprovalLineItemTax with kotlinx.serialization as a five-element structure: id
 * and lineItemId as Longs, enabled as a Boolean, and title and rate as Strings. The descriptor's
 * element indices tie deserialize to serialize, and both methods read and write by those numbers.
 * Decoding fills nullable locals and marks each element in a bit mask. It constructs the object
 * only when all five bits are present and otherwise throws a missing-field error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalLineItemTax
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
@Serializer(forClass = ManagerApprovalLineItemTax::class)
object TaxRateSerializer: KSerializer<ManagerApprovalLineItemTax> {
    /**
     * Declares five required elements with indices 0 to 4 in declaration order. The element named
     * enabled is filled from, and written out of, the property isEnabled.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("i.r0", null, 5).apply {
        addElement("id", false)
        addElement("lineItemId", false)
        addElement("enabled", false)
        addElement("title", false)
        addElement("rate", false)
    }

    override fun deserialize(decoder: Decoder): ManagerApprovalLineItemTax {
        val dec = decoder.beginStructure(descriptor)
        // Uses one bit per element index (1, 2, 4, 8, 16). A complete read sums to 31, which is
        // written below as 0x1F.
        var bitMask0 = 0
        var local0: Long? = null
        var local1: Long? = null
        var local2: Boolean? = null
        var local3: String? = null
        var local4: String? = null
        // When the decoder reads in fixed order, all five elements are taken by index and the mask
        // is set to 31 without a loop.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeLongElement(descriptor, 0)
            local1 = dec.decodeLongElement(descriptor, 1)
            local2 = dec.decodeBooleanElement(descriptor, 2)
            local3 = dec.decodeStringElement(descriptor, 3)
            local4 = dec.decodeStringElement(descriptor, 4)
            bitMask0 = 31
        } else {
            loop@ while (true) {
                // Indices arrive in whatever order the input has. A duplicate keeps the last
                // value, and an index beyond 4 throws UnknownFieldException.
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
                        local2 = dec.decodeBooleanElement(descriptor, 2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        local3 = dec.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        local4 = dec.decodeStringElement(descriptor, 4)
                        bitMask0 = bitMask0 or 16
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((bitMask0 and 0x1F) != 0x1F) {
            // For example, if title is absent, the mask is 1+2+4+16 = 23. Since 23 and 0x1F is 23,
            // not 31, this throws and names title.
            throwMissingFieldException(bitMask0, 0x1F, descriptor)
        }
        // Arguments are passed positionally in element index order. The mask check has already
        // shown that each local was assigned, so no !! can fail here.
        return ManagerApprovalLineItemTax(
            local0!!,
            local1!!,
            local2!!,
            local3!!,
            local4!!
        )
    }

    /**
     * The Boolean is written through encodeBooleanElement at index 2, matching the
     * decodeBooleanElement read. A type change here needs the same change there.
     */
    override fun serialize(encoder: Encoder, value: ManagerApprovalLineItemTax) {
        val out = encoder.beginStructure(descriptor)
        out.encodeLongElement(descriptor, 0, value.id)
        out.encodeLongElement(descriptor, 1, value.lineItemId)
        out.encodeBooleanElement(descriptor, 2, value.isEnabled)
        out.encodeStringElement(descriptor, 3, value.title)
        out.encodeStringElement(descriptor, 4, value.rate)
        out.endStructure(descriptor)
    }
}
