/*
 * Serializes NetworkSecurity as a plain JSON string, its value property.
 */
package com.shopify.pos.internal.serialization

import com.shopify.pos.printing.NetworkSecurity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object NetworkSecuritySerializer : KSerializer<NetworkSecurity> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NetworkSecurity", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): NetworkSecurity {
        // Reading goes back through NetworkSecurity.findByValue, so a round trip holds only as
        // long as findByValue matches what value produces.
        return NetworkSecurity.findByValue(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: NetworkSecurity) {
        encoder.encodeString(value.value)
    }
}
