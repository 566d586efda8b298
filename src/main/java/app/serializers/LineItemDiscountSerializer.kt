/*
 * Converts LineItemDiscount to and from a 13-element structure for kotlinx.serialization, with
 * both timestamps carried through InstantIso8601Serializer. The descriptor fixes each element's
 * index, name and nullability. serialize writes elements 0–12 in index order. deserialize reads
 * them back either in that fixed order or in whatever order the format reports indices, recording
 * each arrival in a bit mask and refusing input that lacks any of the 13. The descriptor, both
 * methods and the mask constants must agree on every index, so adding or reordering a property
 * means editing all of them together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.LineItemDiscount
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The object holds no state of its own, so one instance serves every call; the suppressions at the
 * top of the file let it reference throwMissingFieldException from the
 * kotlinx.serialization.internal package.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Serializer(forClass = LineItemDiscount::class)
object LineItemDiscountSerializer : KSerializer<LineItemDiscount> {
    /**
     * Declaration order here defines the indices 0–12 used in both methods, and the Kotlin
     * property value_ is exposed under the element name "value_". Elements 7 and 9–12 are declared
     * nullable, but none is marked optional, so the decoder treats all 13 as required.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("i.c0") {
            element<Long>("id")
            element<Long>("lineItemId")
            element<Instant>("createdAt")
            element<Instant>("updatedAt")
            element<String>("title")
            element<String>("type")
            element<String>("value_")
            element<String?>("externalId")
            element<String>("amount")
            element<String?>("code")
            element<String?>("codeType")
            element<Boolean?>("applicable")
            element<String?>("nonApplicableReason")
        }

    override fun deserialize(decoder: Decoder): LineItemDiscount =
        decoder.decodeStructure(descriptor) {
            // These starting values are placeholders only: the mask check further down guarantees
            // that every element was assigned before any of them is used.
            var id = 0L
            var lineItemId = 0L
            var createdAt: Instant? = null
            var updatedAt: Instant? = null
            var title: String? = null
            var type: String? = null
            var value: String? = null
            var externalId: String? = null
            var amount: String? = null
            var code: String? = null
            var codeType: String? = null
            var applicable: Boolean? = null
            var nonApplicableReason: String? = null
            // Bit n is set once element n has been read
            var seen = 0

            // decodeSequentially returns true only when the format promises every element in
            // descriptor order, so each one can be read by its fixed index without asking
            // decodeElementIndex.
            if (decodeSequentially()) {
                id = decodeLongElement(descriptor, 0)
                lineItemId = decodeLongElement(descriptor, 1)
                createdAt = decodeSerializableElement(descriptor, 2, InstantIso8601Serializer)
                updatedAt = decodeSerializableElement(descriptor, 3, InstantIso8601Serializer)
                title = decodeStringElement(descriptor, 4)
                type = decodeStringElement(descriptor, 5)
                value = decodeStringElement(descriptor, 6)
                externalId =
                    decodeNullableSerializableElement(
                        descriptor,
                        7,
                        String.serializer()
                    )
                amount = decodeStringElement(descriptor, 8)
                code = decodeNullableSerializableElement(
                    descriptor,
                    9,
                    String.serializer()
                )
                codeType = decodeNullableSerializableElement(
                    descriptor,
                    10,
                    String.serializer()
                )
                applicable = decodeNullableSerializableElement(
                    descriptor,
                    11,
                    Boolean.serializer()
                )
                nonApplicableReason =
                    decodeNullableSerializableElement(
                        descriptor,
                        12,
                        String.serializer()
                    )
                // 8191 is 0x1fff, with bits 0 through 12 all set, because this branch has just
                // read every one of the 13 elements.
                seen = 8191
            } else {
                // The format reports element indices in any order until DECODE_DONE. If an index
                // arrives twice, the later value overwrites the earlier one, and setting its bit
                // again changes nothing.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            id = decodeLongElement(descriptor, index)
                            seen = seen or 1
                        }

                        1 -> {
                            lineItemId = decodeLongElement(descriptor, index)
                            seen = seen or 2
                        }

                        2 -> {
                            // The current value is passed as the previous value, which the decoder
                            // may use when the same element appears more than once.
                            createdAt =
                                decodeSerializableElement(
                                    descriptor,
                                    index,
                                    InstantIso8601Serializer,
                                    createdAt
                                )
                            seen = seen or 4
                        }

                        3 -> {
                            updatedAt =
                                decodeSerializableElement(
                                    descriptor,
                                    index,
                                    InstantIso8601Serializer,
                                    updatedAt
                                )
                            seen = seen or 8
                        }

                        4 -> {
                            title = decodeStringElement(descriptor, index)
                            // Element n sets bit 1 shl n; for example, element 4 sets 0x10 = 16,
                            // and element 12 below sets 0x1000 = 4096.
                            seen = seen or 0x10
                        }

                        5 -> {
                            type = decodeStringElement(descriptor, index)
                            seen = seen or 0x20
                        }

                        6 -> {
                            value = decodeStringElement(descriptor, index)
                            seen = seen or 0x40
                        }

                        7 -> {
                            // A null that is present still sets bit 7, so an explicit null passes
                            // the final check while an absent externalId does not.
                            externalId =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    index,
                                    String.serializer(),
                                    externalId,
                                )
                            seen = seen or 0x80
                        }

                        8 -> {
                            amount = decodeStringElement(descriptor, index)
                            seen = seen or 0x100
                        }

                        9 -> {
                            code = decodeNullableSerializableElement(
                                descriptor,
                                index,
                                String.serializer(),
                                code,
                            )
                            seen = seen or 0x200
                        }

                        10 -> {
                            codeType = decodeNullableSerializableElement(
                                descriptor,
                                index,
                                String.serializer(),
                                codeType,
                            )
                            seen = seen or 0x400
                        }

                        11 -> {
                            applicable = decodeNullableSerializableElement(
                                descriptor,
                                index,
                                Boolean.serializer(),
                                applicable,
                            )
                            seen = seen or 0x800
                        }

                        12 -> {
                            nonApplicableReason =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    index,
                                    String.serializer(),
                                    nonApplicableReason,
                                )
                            seen = seen or 0x1000
                        }

                        // Any index outside 0–12 throws UnknownFieldException rather than being
                        // skipped.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Masking with 0x1fff keeps only the 13 element bits. If amount (element 8) never
            // arrived, seen is 0x1fff minus 0x100 = 0x1eff = 7935, which does not equal 8191, so
            // throwMissingFieldException is given the seen and expected masks plus the descriptor
            // so it can name the absent element.
            if (8191 != (seen and 0x1fff)) {
                throwMissingFieldException(seen, 8191, descriptor)
            }

            // Once the mask check has passed, each required property was assigned a non-null
            // value, so these checkNotNull calls only satisfy the non-null constructor parameters.
            // The nullable properties are passed through as decoded, possibly null.
            LineItemDiscount(
                id = id,
                lineItemId = lineItemId,
                createdAt = checkNotNull(createdAt),
                updatedAt = checkNotNull(updatedAt),
                title = checkNotNull(title),
                type = checkNotNull(type),
                value_ = checkNotNull(value),
                externalId = externalId,
                amount = checkNotNull(amount),
                code = code,
                codeType = codeType,
                applicable = applicable,
                nonApplicableReason = nonApplicableReason,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: LineItemDiscount,
    ) = encoder.encodeStructure(descriptor) {
        // Every element is written in index order, which is the order the sequential decoding path
        // expects. The nullable elements go through encodeNullableSerializableElement, which
        // accepts null values.
        encodeLongElement(descriptor, 0, value.id)
        encodeLongElement(descriptor, 1, value.lineItemId)
        // The Instants use the same InstantIso8601Serializer as deserialize, so a written value
        // reads back as the same type.
        encodeSerializableElement(descriptor, 2, InstantIso8601Serializer, value.createdAt)
        encodeSerializableElement(descriptor, 3, InstantIso8601Serializer, value.updatedAt)
        encodeStringElement(descriptor, 4, value.title)
        encodeStringElement(descriptor, 5, value.type)
        encodeStringElement(descriptor, 6, value.value_)
        encodeNullableSerializableElement(
            descriptor,
            7,
            String.serializer(),
            value.externalId
        )
        encodeStringElement(descriptor, 8, value.amount)
        encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.code)
        encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.codeType)
        encodeNullableSerializableElement(
            descriptor,
            11,
            Boolean.serializer(),
            value.applicable
        )
        encodeNullableSerializableElement(
            descriptor,
            12,
            String.serializer(),
            value.nonApplicableReason
        )
    }

}
