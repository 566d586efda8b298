/*
 * Converts a FulfillmentTask to and from eight named fields, writing both timestamps as ISO-8601
 * text through the kotlinx-datetime Instant serializer. Both directions share one descriptor, and
 * element indices 0 to 7 tie each field to its slot. Serialization writes every field in index
 * order. Deserialization accepts fields either in sequence or by reported index, records each
 * field it sees in a bitmask, and rejects unknown indices and any input that lacks a field. The
 * file-level suppression and opt-in allow use of the kotlinx.serialization internals imported
 * below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.FulfillmentTask
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Registers this object as the serializer for FulfillmentTask, and the object implements
 * descriptor, serialize and deserialize itself.
 */
@Serializer(FulfillmentTask::class)
object OrderEventSerializer : KSerializer<FulfillmentTask> {
    /**
     * The locals hold placeholder values until their element is decoded: the Long fields start at
     * 0 and the others at null, so a value counts only once its bit is set in readElements.
     */
    override fun deserialize(decoder: Decoder): FulfillmentTask {
        val input = decoder.beginStructure(descriptor)
        var taskId = 0L
        var createdAt: Instant? = null
        var updatedAt: Instant? = null
        var orderId = 0L
        var locationId = 0L
        var action: String? = null
        var context: String? = null
        var staffMemberId = 0L

        // Bit n is set when element index n has been read, so 255 (0xFF) means all eight fields
        // were seen.
        var readElements = 0
        if (input.decodeSequentially()) {
            // Elements arrive in declaration order, all present
            taskId = input.decodeLongElement(descriptor, 0)
            createdAt = input.decodeSerializableElement(
                descriptor, 1, InstantIso8601Serializer, null)
            updatedAt = input.decodeSerializableElement(
                descriptor, 2, InstantIso8601Serializer, null)
            orderId = input.decodeLongElement(descriptor, 3)
            locationId = input.decodeLongElement(descriptor, 4)
            action = input.decodeNullableSerializableElement(descriptor, 5,
                String.serializer(), null)
            context = input.decodeNullableSerializableElement(descriptor, 6,
                String.serializer(), null)
            staffMemberId = input.decodeLongElement(descriptor, 7)
            // The sequential branch reads every element, so all eight bits are set at once.
            readElements = 255
        } else {
            var flag = true
            // In indexed mode the format reports field indices in any order until DECODE_DONE. A
            // repeated field is decoded again and only sets its bit again, so duplicates pass the
            // check.
            while(flag) when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    taskId = input.decodeLongElement(descriptor, 0)
                    readElements = readElements or 0x1
                }
                1 -> {
                    createdAt = input.decodeSerializableElement(
                        descriptor, 1, InstantIso8601Serializer, createdAt)
                    readElements = readElements or 0x2
                }
                2 -> {
                    updatedAt = input.decodeSerializableElement(
                        descriptor, 2, InstantIso8601Serializer, updatedAt)
                    readElements = readElements or 0x4
                }
                3 -> {
                    orderId = input.decodeLongElement(descriptor, 3)
                    readElements = readElements or 0x8
                }
                4 -> {
                    locationId = input.decodeLongElement(descriptor, 4)
                    readElements = readElements or 0x10
                }
                5 -> {
                    action = input.decodeNullableSerializableElement(descriptor, 5,
                        String.serializer(), action)
                    readElements = readElements or 0x20
                }
                6 -> {
                    context = input.decodeNullableSerializableElement(descriptor, 6,
                        String.serializer(), context)
                    readElements = readElements or 0x40
                }
                7 -> {
                    staffMemberId = input.decodeLongElement(descriptor, 7)
                    readElements = readElements or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is closed before the completeness check, so the decoder finishes consuming
        // the input even when a field turns out to be missing.
        input.endStructure(descriptor)

        // Example: input without "context" (index 6) leaves the mask at 0xBF = 191, which is not
        // 255, so the missing-field exception is thrown with both masks and the descriptor.
        if (255 != readElements and 0xff)
            throwMissingFieldException(readElements, 255, descriptor)
        // The casts rely on the check above: bits 1 and 2 mean both timestamps were assigned by a
        // non-nullable serializer.
        return FulfillmentTask(
            taskId = taskId,
            createdAt = createdAt as Instant,
            updatedAt = updatedAt as Instant,
            orderId = orderId,
            locationId = locationId,
            action = action,
            context = context,
            staffMemberId = staffMemberId
        )
    }

    /**
     * Declares eight elements, all non-optional, whose names are the keys that keyed formats emit
     * and expect; "id" carries taskId, so renaming an element changes the wire format.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("i.o", null, 8).apply {
            addElement("id", false);
            addElement("createdAt", false);
            addElement("updatedAt", false);
            addElement("orderId", false);
            addElement("locationId", false);
            addElement("action", false);
            addElement("context", false);
            addElement("staffMemberId", false)
        }

    /**
     * Writes every field unconditionally in index order, so the output always holds the full set
     * that deserialize requires, and action and context may be written as null.
     */
    override fun serialize(encoder: Encoder, value: FulfillmentTask) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.taskId)
        output.encodeSerializableElement(descriptor, 1,
            InstantIso8601Serializer, value.createdAt)
        output.encodeSerializableElement(descriptor, 2,
            InstantIso8601Serializer, value.updatedAt)
        output.encodeLongElement(descriptor, 3, value.orderId)
        output.encodeLongElement(descriptor, 4, value.locationId)
        output.encodeNullableSerializableElement(descriptor, 5,
            String.serializer(), value.action)
        output.encodeNullableSerializableElement(descriptor, 6,
            String.serializer(), value.context)
        output.encodeLongElement(descriptor, 7, value.staffMemberId)
        output.endStructure(descriptor)
    }
}
