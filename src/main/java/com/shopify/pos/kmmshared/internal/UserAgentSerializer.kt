/*
 * Serializes UserAgent as a bare string. It writes the value property and rebuilds the wrapper
 * from the decoded text, so the field holds only its string, not an object with a value key.
 */
package com.shopify.pos.kmmshared.internal

import com.shopify.pos.kmmshared.network.apollo.UserAgent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = UserAgent::class)
internal object UserAgentSerializer : KSerializer<UserAgent> {
    /**
     * The name "UserAgent" with STRING kind marks this as a primitive string for every format.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UserAgent", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): UserAgent {
        val string = decoder.decodeString()
        // The decoded text is wrapped as-is, with no check or normalisation here.
        return UserAgent(string)
    }

    override fun serialize(encoder: Encoder, value: UserAgent) {
        encoder.encodeString(value.value)
    }
}
