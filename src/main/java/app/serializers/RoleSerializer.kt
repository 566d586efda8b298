/*
 * Converts AccessGrant to and from a four-element structure: two longs and two strings. The
 * element names used by formats differ from the property names: "id" carries recordId and
 * "retailRole_id" carries retailRoleId. deserialize uses the same scheme as the other hand-written
 * serializer. It reads elements in fixed order when the decoder supports it; otherwise it
 * dispatches on each returned index. In both cases it sets one bit per element and requires all
 * four bits after endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.AccessGrant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Serializer(forClass = AccessGrant::class)
object RoleSerializer : KSerializer<AccessGrant> {
    /**
     * The indices 0 to 3 given here are the ones serialize and deserialize pass explicitly, so
     * they must stay in this order.
     */
    override val descriptor = buildClassSerialDescriptor("i.z1") {
        element<Long>("id")
        element<String>("accessType")
        element<String>("tag")
        element<Long>("retailRole_id")
    }

    override fun serialize(encoder: Encoder, value: AccessGrant) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.recordId)
            encodeStringElement(descriptor, 1, value.accessType)
            encodeStringElement(descriptor, 2, value.tag)
            encodeLongElement(descriptor, 3, value.retailRoleId)
        }
    }

    override fun deserialize(decoder: Decoder): AccessGrant {
        // id and retailRole start at 0 only as placeholders; the missing-field check stops a
        // partial input from returning them.
        var id: Long = 0
        var accessType: String? = null
        var tag: String? = null
        var retailRole: Long = 0
        // Bit i is set once element i has been read
        var seen = 0

        val compositeDecoder = decoder.beginStructure(descriptor)
        if (compositeDecoder.decodeSequentially()) {
            // Elements arrive in declaration order
            id = compositeDecoder.decodeLongElement(descriptor, 0)
            accessType = compositeDecoder.decodeStringElement(descriptor, 1)
            tag = compositeDecoder.decodeStringElement(descriptor, 2)
            retailRole = compositeDecoder.decodeLongElement(descriptor, 3)
            // 15 is binary 1111, marking all four elements as read.
            seen = 15
        } else {
            while (true) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                // DECODE_DONE ends the loop; elements may arrive in any order before it.
                if (index == CompositeDecoder.DECODE_DONE)
                    break
                when (index) {
                    0 -> {
                        id = compositeDecoder.decodeLongElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        accessType = compositeDecoder.decodeStringElement(descriptor, index)
                        seen = seen or 2
                    }
                    2 -> {
                        tag = compositeDecoder.decodeStringElement(descriptor, index)
                        seen = seen or 4
                    }
                    3 -> {
                        retailRole = compositeDecoder.decodeLongElement(descriptor, index)
                        seen = seen or 8
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // For example, reading only id and tag gives seen = 1|4 = 5, which is not 15, so the
        // exception names accessType and retailRole_id as missing.
        if (seen and 15 != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // accessType and tag are non-null here, because bits 2 and 4 were verified just above.
        return AccessGrant(id, accessType!!, tag!!, retailRole)
    }

}
