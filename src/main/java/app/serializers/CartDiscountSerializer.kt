/*
 * Converts CartDiscount to and from kotlinx.serialization formats by hand, as a 13-element
 * structure whose timestamps are written as ISO-8601 strings through InstantIso8601Serializer. The
 * descriptor defines element names and indices 0 to 12, and deserialize and serialize both address
 * elements by those indices, so reordering one requires reordering all three. deserialize gathers
 * values into local variables and sets one bit for each element it sees. After the structure ends
 * it throws a missing-field error unless all 13 bits are set. serialize writes every element,
 * nulls included, through the same element serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.CartDiscount
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object CartDiscountSerializer : KSerializer<CartDiscount> {
    /**
     * Every element is added as non-optional, including the nullable ones. A nullable field such
     * as code must therefore still appear in the input, even if only as a null.
     */
    override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        "i.b",
        null,
        13
    ).apply {
        addElement("id", false)
        addElement("cartId", false)
        addElement("createdAt", false)
        addElement("updatedAt", false)
        addElement("title", false)
        addElement("type", false)
        addElement("value_", false)
        addElement("externalId", false)
        addElement("amount", false)
        addElement("code", false)
        addElement("codeType", false)
        addElement("applicable", false)
        addElement("nonApplicableReason", false)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): CartDiscount {
        val descriptor = descriptor
        val decoder1 = decoder.beginStructure(descriptor)

        var id = 0L
        var cartId = 0L
        // lateinit is usable here only because the mask check below throws before construction if
        // any of these was never assigned.
        lateinit var title: String
        lateinit var type: String
        lateinit var value: String
        var externalId: String? = null
        lateinit var amount: String
        var code: String? = null
        var codeType: String? = null
        var applicable: Boolean? = null
        var nonApplicableReason: String? = null

        // These hold non-null Instant fields in nullable variables. The casts at construction rely
        // on the mask check.
        var createdAt: Instant? = null
        var updatedAt: Instant? = null

        // One bit per element that has been read
        var bitMask = 0

        // In the sequential branch the format guarantees all elements in declared order. Each
        // element is read once with no previous value, and every bit is set.
        if(decoder1.decodeSequentially()) {
            id = decoder1.decodeLongElement(descriptor, 0)
            cartId = decoder1.decodeLongElement(descriptor, 1)
            createdAt = decoder1.decodeSerializableElement(descriptor, 2, InstantIso8601Serializer, null)
            updatedAt = decoder1.decodeSerializableElement(descriptor, 3, InstantIso8601Serializer, null)
            title = decoder1.decodeStringElement(descriptor, 4)
            type = decoder1.decodeStringElement(descriptor, 5)
            value = decoder1.decodeStringElement(descriptor, 6)
            externalId = decoder1.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            amount = decoder1.decodeStringElement(descriptor, 8)
            code = decoder1.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
            codeType = decoder1.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
            applicable = decoder1.decodeNullableSerializableElement(descriptor, 11, BooleanSerializer, null)
            nonApplicableReason = decoder1.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null)

            // (1 shl 13) - 1 is 8191, or 0x1FFF: the lowest 13 bits, one for each element.
            bitMask = (1 shl 13) - 1
        }
        else {

            var stop = false



            while(!stop) {


                // Each case passes the variable's current value as the previous value for a
                // repeated element. An index outside 0 to 12 throws UnknownFieldException.
                when(val index = decoder1.decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decoder1.decodeLongElement(descriptor, index)
                        // Bit n stands for index n, from 0x01 for index 0 up to 0x1000 for index
                        // 12.
                        bitMask = bitMask or (0x01)
                    }
                    1 -> {
                        cartId = decoder1.decodeLongElement(descriptor, index)
                        bitMask = bitMask or (0x02)
                    }
                    2 -> {
                        createdAt = decoder1.decodeSerializableElement(descriptor, index, InstantIso8601Serializer, createdAt)
                        bitMask = bitMask or (0x04)
                    }
                    3 -> {
                        updatedAt = decoder1.decodeSerializableElement(descriptor, index, InstantIso8601Serializer, updatedAt)
                        bitMask = bitMask or (0x08)
                    }
                    4 -> {
                        title = decoder1.decodeStringElement(descriptor, index)
                        bitMask = bitMask or (0x10)
                    }
                    5 -> {
                        type = decoder1.decodeStringElement(descriptor, index)
                        bitMask = bitMask or (0x20)
                    }
                    6 -> {
                        value = decoder1.decodeStringElement(descriptor, index)
                        bitMask = bitMask or (0x40)
                    }
                    7 -> {
                        // A nullable element still sets its bit when it decodes to null, because
                        // the bit records that the element was present, not that it was non-null.
                        externalId = decoder1.decodeNullableSerializableElement(descriptor, index, StringSerializer, externalId)
                        bitMask = bitMask or (0x80)
                    }
                    8 -> {
                        amount = decoder1.decodeStringElement(descriptor, index)
                        bitMask = bitMask or (0x100)
                    }
                    9 -> {
                        code = decoder1.decodeNullableSerializableElement(descriptor, index, StringSerializer, code)
                        bitMask = bitMask or (0x200)
                    }
                    10 -> {
                        codeType = decoder1.decodeNullableSerializableElement(descriptor, index, StringSerializer, codeType)
                        bitMask = bitMask or (0x400)
                    }
                    11 -> {
                        applicable = decoder1.decodeNullableSerializableElement(descriptor, index, BooleanSerializer, applicable)
                        bitMask = bitMask or (0x800)
                    }
                    12 -> {
                        nonApplicableReason = decoder1.decodeNullableSerializableElement(descriptor, index, StringSerializer, nonApplicableReason)
                        bitMask = bitMask or (0x1000)
                    }

                    CompositeDecoder.DECODE_DONE -> stop = true

                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }

        decoder1.endStructure(descriptor)

        // Example: input lacking nonApplicableReason leaves bitMask at 0x0FFF. Masked with 0x1FFF
        // it stays 0x0FFF, which is unequal to 0x1FFF, so the missing-field exception is thrown
        // for that element.
        if ((1 shl 13) - 1 != (bitMask and ((1 shl 13) - 1))) {
            throwMissingFieldException(bitMask, (1 shl 13) - 1, descriptor)
        }

        // createdAt and updatedAt are cast from nullable holders. Their bits being set shows they
        // were assigned by the non-nullable element decode.
        return CartDiscount(
            id = id,
            cartId = cartId,
            createdAt = createdAt as Instant,
            updatedAt = updatedAt as Instant,
            title = title,
            type = type,
            value_ = value,
            externalId = externalId,
            amount = amount,
            code = code,
            codeType = codeType,
            applicable = applicable,
            nonApplicableReason = nonApplicableReason
        )
    }

    /**
     * Writes elements in index order 0 to 12. Nullable values go through
     * encodeNullableSerializableElement, using the same element serializers that deserialize uses.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: CartDiscount) {
        val descriptor = descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeLongElement(descriptor, 0, value.id)
        encoder1.encodeLongElement(descriptor, 1, value.cartId)
        // The timestamps use the same InstantIso8601Serializer as deserialize, so the encoded text
        // form decodes back to an Instant.
        encoder1.encodeSerializableElement(descriptor, 2, InstantIso8601Serializer, value.createdAt)
        encoder1.encodeSerializableElement(descriptor, 3, InstantIso8601Serializer, value.updatedAt)
        encoder1.encodeStringElement(descriptor, 4, value.title)
        encoder1.encodeStringElement(descriptor, 5, value.type)
        encoder1.encodeStringElement(descriptor, 6, value.value_)
        encoder1.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.externalId)
        encoder1.encodeStringElement(descriptor, 8, value.amount)
        encoder1.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.code)
        encoder1.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.codeType)
        encoder1.encodeNullableSerializableElement(descriptor, 11, BooleanSerializer, value.applicable)
        encoder1.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.nonApplicableReason)
        encoder1.endStructure(descriptor)
    }
}
