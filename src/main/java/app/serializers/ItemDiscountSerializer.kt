/*
 * Reads and writes ManagerApprovalDiscountDetails as a structure of eight required elements at
 * fixed indices 0 to 7, all described by one shared descriptor. serialize writes every element in
 * index order, nulls included. deserialize accepts either an in-order sequential stream or
 * elements in any order, and records each index it sees in a bit mask. After the structure ends,
 * any element that never appeared causes a missing-field error rather than a default value. The
 * file-level suppressions and opt-in give access to the library's internal descriptor class and
 * missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.ManagerApprovalDiscountDetails
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written serializer for ManagerApprovalDiscountDetails that keeps the element indices fixed at 0–7 for
 * both reading and writing.
 */
@Serializer(forClass = ManagerApprovalDiscountDetails::class)
object ItemDiscountSerializer : KSerializer<ManagerApprovalDiscountDetails> {
    /**
     * Named i.p0 with eight elements; the false passed to addElement marks each one as not
     * optional, which matches the full-mask check in deserialize. The order of the addElement
     * calls fixes the indices both directions use, so reordering them changes the wire layout.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("i.p0", null, 8).apply {
        addElement("id", false)
        addElement("eventId", false)
        addElement("itemTitle", false)
        addElement("variantId", false)
        addElement("percentage", false)
        addElement("fixedAmountCurrencyCode", false)
        addElement("fixedAmountAmount", false)
        addElement("uuid", false)
    }

    /**
     * Starts from placeholder values, 0 for the ids and null for the rest, which are returned only
     * after the mask shows that every element was decoded.
     */
    override fun deserialize(decoder: Decoder): ManagerApprovalDiscountDetails {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var id = 0L
        var eventId = 0L
        var itemTitle: String? = null
        var variantId: Long? = null
        var percentage: String? = null
        var fixedAmountCurrencyCode: String? = null
        var fixedAmountAmount: String? = null
        var uuid: String? = null

        // When the decoder reports sequential decoding, elements arrive in index order with none
        // skipped, so all eight are read directly and the mask is set to 0xff without tracking
        // each element.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeLongElement(descriptor, 0)
            eventId = compositeDecoder.decodeLongElement(descriptor, 1)
            itemTitle = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            variantId = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), null)
            percentage = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            fixedAmountCurrencyCode = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            fixedAmountAmount = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            uuid = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            bitMask = 0xff
        } else {
            // Otherwise decodeElementIndex reports indices in whatever order the input holds. Each
            // branch sets bit 1 shl index, -1 ends the loop, and any other index raises
            // UnknownFieldException. A repeated index is decoded again with the current value as
            // the previous value and overwrites the variable.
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
                        percentage = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), percentage)
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        fixedAmountCurrencyCode = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), fixedAmountCurrencyCode)
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        fixedAmountAmount = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), fixedAmountAmount)
                        bitMask = bitMask or 64
                    }
                    7 -> {
                        uuid = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), uuid)
                        bitMask = bitMask or 128
                    }
                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required, so all eight bits must be set
        if (255 != bitMask and 0xff) {
            // Worked case: input with every field except uuid leaves bitMask at 127, and 127 !=
            // 255, so this throws with the seen mask and the required mask 255. An element present
            // as an explicit null still sets its bit and passes.
            throwMissingFieldException(bitMask, 255, descriptor)
        }
        return ManagerApprovalDiscountDetails(id, eventId, itemTitle, variantId, percentage, fixedAmountCurrencyCode, fixedAmountAmount, uuid)
    }

    override fun serialize(encoder: Encoder, value: ManagerApprovalDiscountDetails) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The detailId property is written under element id, which comes back as the first
        // constructor argument, so the two directions pair up by index and not by property name.
        compositeEncoder.encodeLongElement(descriptor, 0, value.detailId)
        compositeEncoder.encodeLongElement(descriptor, 1, value.eventId)
        // Nullable elements are written even when null, which keeps every index present, so a
        // reader built from this object finds all bits set.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.itemTitle)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.variantId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.percentage)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.fixedAmountCurrencyCode)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.fixedAmountAmount)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.uuid)
        compositeEncoder.endStructure(descriptor)
    }
}
