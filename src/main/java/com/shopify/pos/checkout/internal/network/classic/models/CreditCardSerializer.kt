/*
 * Writes CardData to an encoder by switching on its runtime subtype and handing the value to that
 * subtype's generated serializer; reading is not supported.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = CardData::class)
internal object CreditCardSerializer : KSerializer<CardData> {
    override val descriptor = PrimitiveSerialDescriptor("CreditCard", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CardData {
        // Any decode through this serializer fails with this exception, so CardData can be written
        // with it but never read.
        throw UnsupportedOperationException("Deserialization of CardData is not supported")
    }

    // Delegates to the serializer of the concrete card data type
    override fun serialize(encoder: Encoder, value: CardData) {
        // Each branch passes the narrowed value on, so the encoder receives the subtype's own
        // fields rather than a single string under the CreditCard descriptor.
        when (value) {
            is CardData.Emv -> encoder.encodeSerializableValue(CardData.Emv.serializer(), value)
            is CardData.Swipe -> encoder.encodeSerializableValue(CardData.Swipe.serializer(), value)
            is CardData.Manual -> encoder.encodeSerializableValue(CardData.Manual.serializer(), value)
        }
    }
}
