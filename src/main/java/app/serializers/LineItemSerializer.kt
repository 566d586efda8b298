/*
 * Reads and writes ManagerApprovalLineItemTaxEditDetails as five required elements at fixed
 * indices 0 to 4, using the same scheme as the discount serializer with a shorter field set.
 * serialize emits all five in order, nulls included. deserialize reads them either sequentially or
 * by reported index, tracks the indices it sees in a bit mask, and fails on any that are missing.
 * The suppressions and opt-in allow use of the internal descriptor class and missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalLineItemTaxEditDetails
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written serializer for ManagerApprovalLineItemTaxEditDetails that uses the fixed element indices 0–4.
 */
@Serializer(forClass = ManagerApprovalLineItemTaxEditDetails::class)
object LineItemSerializer : KSerializer<ManagerApprovalLineItemTaxEditDetails> {
    /**
     * Named i.s0 with five non-optional elements; their addElement order defines the indices 0 to
     * 4 that both directions use.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("i.s0", null, 5).apply {
        addElement("id", false)
        addElement("eventId", false)
        addElement("itemTitle", false)
        addElement("variantId", false)
        addElement("uuid", false)
    }

    override fun deserialize(decoder: Decoder): ManagerApprovalLineItemTaxEditDetails {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var id = 0L
        var eventId = 0L
        var itemTitle: String? = null
        var variantId: Long? = null
        var uuid: String? = null

        // In sequential mode all five elements arrive in order, so the mask is set straight to 31,
        // the value with bits 0 through 4 set.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeLongElement(descriptor, 0)
            eventId = compositeDecoder.decodeLongElement(descriptor, 1)
            itemTitle = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            variantId = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), null)
            uuid = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            bitMask = 31
        } else {
            // In indexed mode each branch sets bit 1 shl index, -1 ends the loop, and an index
            // above 4 throws UnknownFieldException; a repeated index overwrites the earlier value.
            loop@ while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        id = compositeDecoder.decodeLongElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        eventId = compositeDecoder.decodeLongElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        itemTitle = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), itemTitle)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        variantId = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), variantId)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        uuid = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), uuid)
                        bitMask = bitMask or 16
                    }
                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required, so all five bits must be set
        if (31 != bitMask and 31) {
            // Example: input holding only id, eventId and uuid gives 1+2+16 = 19, which is not 31,
            // so decoding fails here; itemTitle and variantId must appear even when their value is
            // null.
            throwMissingFieldException(bitMask, 31, descriptor)
        }
        // Reached only with all five bits set, so the 0L starting values for id and eventId are
        // never returned unread.
        return ManagerApprovalLineItemTaxEditDetails(id, eventId, itemTitle, variantId, uuid)
    }

    override fun serialize(encoder: Encoder, value: ManagerApprovalLineItemTaxEditDetails) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // taxEditId is written under element id, which deserialize passes back as the first
        // constructor argument.
        compositeEncoder.encodeLongElement(descriptor, 0, value.taxEditId)
        compositeEncoder.encodeLongElement(descriptor, 1, value.eventId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.itemTitle)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.variantId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.uuid)
        compositeEncoder.endStructure(descriptor)
    }
}
