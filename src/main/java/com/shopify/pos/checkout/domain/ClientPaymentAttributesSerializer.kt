/*
 * Encodes ClientPaymentAttributes as a plain string map rather than as an object that holds one.
 * Both directions go through one shared map serializer. Decoding gives back the shared empty
 * instance when the map is empty.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializer(forClass = ClientPaymentAttributes::class)
internal object ClientPaymentAttributesSerializer : KSerializer<ClientPaymentAttributes> {
    /**
     * Values are read with a nullable string serializer, and the map type is then cast to non-null
     * String values.
     */
    @Suppress("UNCHECKED_CAST")
    private val attributesSerializer = MapSerializer(
        String.serializer(),
        String.serializer().nullable
    ) as KSerializer<Map<String, String>>

    /**
     * Names the class with one required element, attributes, though the encoded data itself is a
     * map.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.shopify.pos.checkout.domain.ClientPaymentAttributes",
        null,
        1
    ).apply {
        addElement("attributes", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): ClientPaymentAttributes {
        val map = attributesSerializer.deserialize(decoder)
        // An empty map is mapped to the shared empty instance
        return map.takeIf { it.isNotEmpty() }?.let(::ClientPaymentAttributes) ?: ClientPaymentAttributes.empty
    }

    override fun serialize(encoder: Encoder, value: ClientPaymentAttributes) {
        // The value is itself a Map<String, String> by delegation, so it is handed straight to the
        // map serializer with no attributes wrapper.
        attributesSerializer.serialize(encoder, value)
    }
}
